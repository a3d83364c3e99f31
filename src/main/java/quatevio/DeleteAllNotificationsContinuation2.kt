package quatevio

import kotlin.jvm.internal.Ref

/**
 * Deletes the user's notification history through the remote source, then hands the result to the
 * main dispatcher.
 */
internal suspend fun deleteAllNotificationsContinuation2(viewModel: NotificationViewModel3) {
  val result = Ref.ObjectRef<DefaultsBase<*>?>()
  val remoteDataSource = viewModel.repository.remoteDataSource
  // safeApiCall attaches the given message to the call's failure.
  result.element = remoteDataSource.safeApiCall(
    { remoteDataSource.service.deleteNotificationHistory() },
    "Unable to DELETE /notifications/me/history"
  )
  // The result is passed in its holder, so the main-thread step reads whatever the request
  // produced.
  withContext(viewModel.dispatcherProvider.main) {
    deleteAllNotificationsContinuation21(viewModel, result)
  }
}
