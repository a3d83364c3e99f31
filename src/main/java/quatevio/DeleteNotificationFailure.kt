package quatevio

/** Result of a notification deletion that failed. */
class DeleteNotificationFailure(
    val deleteNotification: InvokeResult,
    val position: Int,
    exception: Exception
) : BaseSelection()
