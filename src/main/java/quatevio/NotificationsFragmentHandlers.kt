/*
 * Drives the notification history screen's reactions, each handler holding the fragment and
 * working on its adapter, binding, view model and context. The swipe callback removes a row from
 * the adapter at once and passes the notification and its position to the view model.
 * NavigationEventHandler later receives such a notification-and-position pair and puts the row
 * back at that position. DeleteAllResultHandler empties the whole list on success, and
 * ErrorStateInitializer wires a retry button to the first fetch. applyThemeColors tints a refresh
 * spinner.
 */
package quatevio

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.domain.NotificationHistory
import com.orange.quatevio.domain.NotificationHistoryState
import com.orange.quatevio.ui.feature.notification.NotificationsFragment
import com.orange.quatevio.widget.StateView

/** After "delete all": the list empties, and so does the launcher badge; a failure is shown. */
class DeleteAllResultHandler(private val fragment: NotificationsFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Callers must pass a Resource; any other value, null included, makes this cast throw.
        val resource = result as Resource<*>
        if (resource.status == ResourceStatus.SUCCESS) {
            // The adapter's list is emptied in place and redrawn in full, then the empty state
            // takes its place.
            fragment.notificationAdapter.items.clear()
            fragment.notificationAdapter.notifyDataSetChanged()
            fragment.showEmptyState()
            ShortcutBadgeHelper.removeCount(fragment.requireContext())
        } else if (fragment.handleError(resource.code ?: -1, resource.error?.message)) {
            // The snackbar shows only when handleError returns true; a missing code reaches it as
            // -1.
            Snackbar.make(fragment.binding.root, R.string.state_error_title, Snackbar.LENGTH_LONG).show()
        }
    }
}

/** A notification whose deletion the server refused comes back where it was. */
class NavigationEventHandler(private val fragment: NotificationsFragment) : (Event<Any?>) -> Unit {
    override fun invoke(event: Event<Any?>) {
        event.handle("navigation") { content ->
            val (notification, position) = content as Pair<*, *>
            // The content must be a Pair of a NotificationHistory and an Int position, or these
            // casts throw.
            fragment.notificationAdapter.insertItem(notification as NotificationHistory, position as Int)
            Snackbar.make(fragment.binding.root, R.string.state_error_title, Snackbar.LENGTH_LONG).show()
        }
    }
}

/** The error state of the list, whose button loads the first page again. */
class ErrorStateInitializer(private val fragment: NotificationsFragment, private val code: Int) : (View) -> Unit {
    /**
     * The view must be a StateView or the cast throws; the code and the button label go to
     * configureButton, and a press fetches again from 0.
     */
    override fun invoke(view: View) {
        (view as StateView).configureButton(code, R.string.state_error_button) { fragment.viewModel.fetchNotificationHistory(0) }
    }
}

/** A notification swiped aside is deleted (the loader row stays). */
class SwipeToDeleteCallback(private val fragment: NotificationsFragment) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Only CONTENT rows can be swiped; any other state, or a position outside the list such as
     * NO_POSITION (-1, where getOrNull gives null), returns 0 and blocks the swipe.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val item = fragment.notificationAdapter.items.getOrNull(viewHolder.bindingAdapterPosition)
        return if (item?.state == NotificationHistoryState.CONTENT) super.getSwipeDirs(recyclerView, viewHolder) else 0
    }

    /**
     * Dragging to reorder is never accepted.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // The row leaves the adapter list before the view model is told, so the screen updates at
        // once; the position goes along so the same row can be reinserted there.
        val notification = fragment.notificationAdapter.items.removeAt(position)
        fragment.notificationAdapter.notifyItemRemoved(position)
        fragment.viewModel.deleteNotification(notification, position)
    }
}

/**
 * Sets the refresh spinner's arrow to the theme's colorPrimary, as resolveColor gives it, over the
 * colorSurfaceSecondary background.
 */
fun SwipeRefreshLayout.applyThemeColors() {
    setColorSchemeColors(resolveColor(R.attr.colorPrimary))
    setProgressBackgroundColorSchemeColor(ContextCompat.getColor(context, R.color.colorSurfaceSecondary))
}
