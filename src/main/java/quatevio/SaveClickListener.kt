package quatevio

import android.view.MenuItem
import android.widget.PopupMenu
import com.orange.quatevio.R

/** The image menu's save item starts the download. */
class SaveClickListener(private val onSaveClick: () -> Unit) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_save_image) return false
        onSaveClick()
        return true
    }
}
