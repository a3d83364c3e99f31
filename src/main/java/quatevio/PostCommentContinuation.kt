/*
 * Posts a comment or reply through the captured launch object's repository, then passes the Result
 * to handlePostCommentResult on the view model's dispatcher.
 */
package quatevio

import com.orange.quatevio.data.remote.model.PostComment
import kotlinx.coroutines.withContext

class `PostCommentContinuation`(private val `$this$onPostComment`: PostCommentLaunch) {
  suspend fun invoke(`comment`: PostComment) {
    val `it`: Result<CommentReply?> =
        `$this$onPostComment`.viewModel.repository.postCommentReply(`$this$onPostComment`.newsId,
        `$this$onPostComment`.commentId, `comment`,
        isReply = `$this$onPostComment`.isReply)
    `withContext`(`$this$onPostComment`.viewModel.dispatcherProvider.dispatcher) {
      `$this$onPostComment`.handlePostCommentResult(it)
    }
  }
}
