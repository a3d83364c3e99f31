/*
 * Reacts to results sent to the notifications screen. A DeleteNotificationFailure that
 * onErrorOccurred does not handle removes the item, updates the state layout and raises the badge
 * by one. A CancelSelection lowers loadedCount, may ask for more notifications and lowers the
 * badge by one. Any other BaseSelection is ignored.
 */
package quatevio

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.domain.NotificationHistory
import com.orange.quatevio.domain.NotificationHistoryState
import com.orange.quatevio.ui.feature.notification.NotificationsFragment
import kotlin.jvm.internal.Lambda
import me.leolin.shortcutbadger.ShortcutBadgeException

/** Handles the notification events of [NotificationsFragment]. */
class NotificationEventHandler(
    val owner: NotificationEventsObserver
) : Lambda<Unit>(1), (BaseSelection) -> Unit {
    
    override operator fun invoke(db: BaseSelection) {
        if (db is DeleteNotificationFailure) {
            val fragment: NotificationsFragment = owner.fragment
            val handled: Boolean = AppExtensions.onErrorOccurred(
                fragment,
                db.position,
                "Notification suppression error"
            )
            // The item is removed only when onErrorOccurred returns false; a true return ends the
            // handling here.
            if (!handled) {
                val deleteNotification: InvokeResult = db.deleteNotification
                val history: NotificationHistory? =
                    deleteNotification.history
                val position: Int =
                    deleteNotification.position
                owner.fragment.getNotificationAdapter().removeItem(history, position)
                owner.fragment.getBinding().stateLayout.setState()
                val context: Context = owner.fragment.requireContext()
                // The new count is taken before removeCount runs. For example, 3 becomes 4, and
                // the badge is set again only when the count is above zero.
                val count: Int = ShortcutBadgeHelper.count + 1
                ShortcutBadgeHelper.removeCount(context)
                if (count > 0) {
                    try {
                        ShortcutBadgeHelper.applyCount(context, count)
                    } catch (e: ShortcutBadgeException) {
                        // A badge that cannot be updated is ignored
                    }
                }
            }
        } else if (db is CancelSelection) {
            val fragment: NotificationsFragment = owner.fragment
            // The decremented loadedCount is the value later passed to loadNotifications.
            fragment.loadedCount--
            val recyclerNotifications: RecyclerView = fragment.getBinding().recyclerNotifications
            val layoutManager: RecyclerView.LayoutManager? = recyclerNotifications.getLayoutManager()
            // A null or non-linear layout manager makes this cast throw.
            val visiblePosition: Int =
                (layoutManager as LinearLayoutManager).x1()
            val viewHolder =
                owner.fragment.getBinding().recyclerNotifications.H(visiblePosition, false)
            var notificationHistory: NotificationHistory? = null
            var item: Number? = viewHolder?.e()
            if (item != null) {
                // An index of -1 counts as no position, so no list item is read and no load
                // starts.
                if (item.toInt() == -1)
                    item = null
                if (item != null) {
                    val intValue: Int = item.toInt()
                    notificationHistory =
                        owner.fragment.getNotificationAdapter().listDiffer.currentList[intValue]
                }
            }
            // More notifications are requested only when the item found is the LOADER entry.
            if (notificationHistory != null && notificationHistory.state == NotificationHistoryState.LOADER)
                owner.fragment.getViewModel().loadNotifications(owner.fragment.loadedCount)
            val context: Context = owner.fragment.requireContext()
            // For example, a count of 1 becomes 0, so the badge stays removed and applyCount is
            // skipped.
            val count: Int = ShortcutBadgeHelper.count - 1
            ShortcutBadgeHelper.removeCount(context)
            if (count > 0) {
                try {
                    ShortcutBadgeHelper.applyCount(context, count)
                } catch (e: ShortcutBadgeException) {
                    // A badge that cannot be updated is ignored
                }
            }
        }
    }
}
