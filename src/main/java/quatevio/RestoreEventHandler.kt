/*
 * Handles each event under the "restore" key, delegating to a NotificationEventHandler that wraps
 * this handler.
 */
package quatevio

import com.orange.quatevio.ui.feature.notification.NotificationsFragment

class RestoreEventHandler(val fragment: NotificationsFragment) :
    (Event<*>) -> Unit {

    override fun invoke(event: Event<*>) {
        event.handle("restore", NotificationEventHandler(this))
    }
}
