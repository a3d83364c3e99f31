package quatevio

/** Told which notification of the history was clicked, by its position. */
abstract class NotificationItemListener {
    abstract fun onNotificationClick(position: Int)
}
