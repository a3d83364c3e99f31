/*
 * Builds a popup menu for one news item, anchored at the view's end edge, whose entries depend on
 * the current user and the news state. The constructor derives the owner, subscription and poll
 * flags first, because setMenuItems reads them while it inflates and adjusts the menu. Clicks go
 * to a MenuClickAction built with the given listener.
 */
package quatevio

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.orange.quatevio.R
import com.orange.quatevio.domain.News
import java.util.UUID

class NewsItemPopupMenu2(
    context: Context,
    anchor: View,
    currentUserUuid: UUID,
    news: News,
    listener: NewsItemMenuListener
) : AnchoredPopupMenu(context, anchor, Gravity.END) {

    val isOwner: Boolean
    val isSubscribed: Boolean
    val hasPoll: Boolean
    val menuListener: MenuItemClickListener

    init {
        // A news item with no author never matches, so the user counts as not the owner.
        isOwner = currentUserUuid == news.author?.uuid
        // A null subscription state is treated as not subscribed.
        isSubscribed = news.isSubscribe ?: false
        hasPoll = news.poll != null
        menuListener = MenuClickAction(0, this, listener)
        setMenuItems(context)
    }

    private fun setMenuItems(context: Context) {
        MenuResInflater(this.context).inflate(R.menu.news_item_popup, menu)

        menu.findItem(R.id.menu_modify).also {
            it.isVisible = isOwner
            // Owners see the edit entry but cannot use it when the item has a poll.
            it.isEnabled = !hasPoll
        }

        menu.findItem(R.id.menu_delete).also {
            it.isVisible = isOwner
        }

        menu.findItem(R.id.menu_report).also {
            it.isVisible = !isOwner
        }

        menu.findItem(R.id.menu_modify).setTextWithDefaultColor(
            context,
            ThemeColors.resolveColor(context, R.attr.colorOnSurface),
            ContextCompat.getColor(context, R.color.grey_light)
        )

        val subLabelId = if (isSubscribed)
            R.string.news_submenu_deactivate_notifications
        else
            R.string.news_submenu_activate_notifications
        // The label offers the opposite of the current subscription state.
        menu.findItem(R.id.menu_subscription).setTitle(subLabelId)


        val menu3 = menu
        // A DividerMenu enables group dividers on any API level; a platform menu supports them
        // only from API 28.
        if (menu3 is DividerMenu) {
            menu3.setGroupDividerEnabled(true)
        } else if (Build.VERSION.SDK_INT >= 28) {
            menu3.setGroupDividerEnabled(true)
        }

        menuItemClickListener = menuListener
    }
}
