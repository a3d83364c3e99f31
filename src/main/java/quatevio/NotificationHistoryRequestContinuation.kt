/*
 * Suspends on requestNotificationHistory with 0 and null and returns its result unchanged.
 */
package quatevio

suspend fun NotificationHistoryRequestContinuation(repository: NotificationRemoteDataSource): Any? =
    repository.requestNotificationHistory(0, null)
