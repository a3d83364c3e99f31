/*
 * A popup menu anchored at the end of its view. For the user's own content it offers modify and
 * delete, otherwise only report.
 */
package quatevio

import android.content.Context
import android.view.Gravity
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.orange.quatevio.R

class NewsItemPopupMenu(
    context: Context, anchor: View,
    userContent: Boolean, var listener: CommentMenuListener?
) : PopupMenu(context, anchor, Gravity.END) {

    /**
     * Item clicks go to this listener, which is built with the menu itself.
     */
    val callback = NewsItemMenuItemClickListener(this)

    init {
        if (userContent) {
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.news_submenu_modify)
            menu.add(Menu.NONE, 2, Menu.NONE, R.string.news_submenu_delete)
        } else {
            menu.add(Menu.NONE, 4, Menu.NONE, R.string.news_submenu_report)
        }
        setOnMenuItemClickListener(callback)
    }

}
