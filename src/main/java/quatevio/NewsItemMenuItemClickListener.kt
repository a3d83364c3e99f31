/*
 * Dispatches popup menu clicks by item id to the popup's current listener.
 */
package quatevio

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu

/** Item ids as [NewsItemPopupMenu] adds them: 1 modify, 2 delete, 4 report. */
class NewsItemMenuItemClickListener(private val menu: NewsItemPopupMenu) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> menu.listener?.openEditScreen()
            2 -> menu.listener?.showDeleteDialog()
            4 -> menu.listener?.showReportDialog()
            else -> return false
        }
        // Ids 1, 2 and 4 count as handled even with no listener set; other ids return false above.
        return true
    }
}
