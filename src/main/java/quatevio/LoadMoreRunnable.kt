package quatevio

/** Fetches the notifications that follow the [loadedCount] already shown. */
class LoadMoreRunnable(val kind: Int, val loadedCount: Int, val listener: NotificationsScrollListener) : Runnable {

    override fun run() {
        listener.fragment.viewModel.fetchNotificationHistory(loadedCount)
    }
}
