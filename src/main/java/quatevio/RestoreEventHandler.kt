package quatevio

import com.orange.quatevio.ui.feature.notification.NotificationsFragment

class RestoreEventHandler(val fragment: NotificationsFragment) :
    (BooleanState2) -> Unit {

    override fun invoke(event: BooleanState2) {
        // Passes the "restore" key and a new NotificationEventHandler wrapping this handler on
        // every invocation.
        event.a("restore", NotificationEventHandler(this))
    }
}
