/*
 * Suspending callable that deletes all notifications and returns the repository's result as is.
 */
package quatevio

internal class DeleteAllNotificationsContinuation(private val repository: NotificationRepository) {
    suspend operator fun invoke(): Any? {
        return repository.deleteAllNotifications()
    }
}
