/*
 * A suspend lambda returning the repository's notifications when invoked.
 */
package quatevio

internal class NotificationListSuspendLambda(private val repository: NotificationRepository) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = repository.getNotifications()
}
