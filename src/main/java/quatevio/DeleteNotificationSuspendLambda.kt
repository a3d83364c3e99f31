/*
 * Forwards the id to the repository's removeNotification and returns its result.
 */
package quatevio

suspend fun NotificationRepository.deleteNotification(notificationId: Int) =
    this.removeNotification(notificationId)
