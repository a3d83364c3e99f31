package quatevio

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import com.orange.quatevio.R
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.news.share.ShareBottomSheetFragment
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

/** What the share menu does on the item's screen (kind 0) and in a news list (1): see ShareTargetAction. */
class NewsShareActions(private val kind: Int, private val fragment: Fragment) : NewsShareListener {
    override fun onShareExternally(news: News) {
        // The share URL is sent as plain text through the system chooser, with no title.
        val intent = ShareCompat.IntentBuilder(fragment.requireActivity())
            .setText(news.shareUrl)
            .setType("text/plain")
            .intent
        fragment.startActivity(Intent.createChooser(intent, null))
    }

    override fun onShareInApp(news: News) {
        // The injecting child factory builds the sheet. qualifiedName is never null for a named class.
        val sheet = fragment.childFragmentManager.fragmentFactory.instantiate(
            fragment.requireContext().classLoader,
            ShareBottomSheetFragment::class.qualifiedName!!
        ) as ShareBottomSheetFragment
        sheet.onUserSelected = ShareTargetAction(kind, fragment, news)
        sheet.show(fragment.childFragmentManager, ShareBottomSheetFragment::class.simpleName)
    }
}
