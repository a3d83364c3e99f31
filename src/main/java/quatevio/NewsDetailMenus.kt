package quatevio

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.orange.quatevio.R
import com.orange.quatevio.domain.News
import java.util.UUID

/** What the menu of the news item offers (NewsOptionsPopupMenu). */
interface NewsMenuListener {
    fun onDeleteClick()
    fun onReportClick()
    fun onEditClick()
    fun onNotificationClick(enabled: Boolean)
}

/** The two ways of sharing a news item (NewsSharePopupMenu). */
interface NewsShareListener {
    fun onShareExternally(news: News)
    fun onShareInApp(news: News)
}

/**
 * The author gets modify and delete, everyone else report; the notification item says whether it
 * turns the news item's notifications on or off.
 */
class NewsOptionsPopupMenu(
    context: Context,
    anchor: View,
    currentUserUuid: UUID,
    news: News,
    listener: NewsMenuListener,
    onDismiss: OnDismissListener?
) : PopupMenu(context, anchor, Gravity.END) {

    init {
        inflate(R.menu.news_item_popup)
        val isOwner = currentUserUuid == news.author?.uuid
        val isSubscribed = news.isSubscribe ?: false
        menu.findItem(R.id.menu_modify).isVisible = isOwner
        menu.findItem(R.id.menu_delete).isVisible = isOwner
        menu.findItem(R.id.menu_report).isVisible = !isOwner
        menu.findItem(R.id.menu_subscription).setTitle(
            if (isSubscribed) R.string.news_submenu_deactivate_notifications else R.string.news_submenu_activate_notifications
        )
        setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_modify -> listener.onEditClick()
                R.id.menu_delete -> listener.onDeleteClick()
                R.id.menu_report -> listener.onReportClick()
                R.id.menu_subscription -> listener.onNotificationClick(isSubscribed)
            }
            true
        }
        setOnDismissListener(onDismiss)
    }
}

/** Private sharing goes to a contact in the app, the other item to the system's share sheet. */
class NewsSharePopupMenu(
    context: Context,
    anchor: View,
    news: News,
    listener: NewsShareListener,
    onDismiss: OnDismissListener?
) : PopupMenu(context, anchor, Gravity.END) {

    init {
        inflate(R.menu.news_share_popup)
        setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_share_private -> listener.onShareInApp(news)
                R.id.menu_share_other -> listener.onShareExternally(news)
            }
            true
        }
        setOnDismissListener(onDismiss)
    }
}
