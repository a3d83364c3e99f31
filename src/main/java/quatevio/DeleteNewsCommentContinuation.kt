/*
 * Deletes a news comment in three steps: a started notice on the main dispatcher, the repository
 * delete on the caller's dispatcher, then result handling on main. The notice runs before the
 * request starts.
 */
package quatevio

import java.util.UUID
import kotlin.jvm.internal.Ref

internal suspend fun deleteNewsCommentContinuation(
  viewModel: NewsDetailViewModel2, newsUuid: UUID, commentUuid: UUID
) {
  withContext(viewModel.dispatcherProvider.main) {
    onDeleteNewsCommentStarted(viewModel)
  }
  val resultLocal = Ref.ObjectRef<DefaultsBase<*>?>()
  // The result is kept in a holder so that the main-thread step receives it.
  resultLocal.element = viewModel.repository.deleteComment(newsUuid, commentUuid)
  withContext(viewModel.dispatcherProvider.main) {
    deleteNewsCommentContinuation1(viewModel, resultLocal)
  }
}
