/*
 * Suspending function object that replies to a comment by passing postId, commentId, the comment
 * and isReply to ApiClient.replyToComment.
 */
package quatevio

import com.orange.quatevio.data.remote.model.PostComment
import java.util.UUID

class PostCommentOfCommentContinuation(
  val repository: ApiClient,
  val postId: UUID,
  val commentId: UUID,
  val comment: PostComment,
  val isReply: Boolean
) : suspend () -> Any? {
  override suspend fun invoke(): Any? = repository.replyToComment(
    postId,
    commentId,
    comment,
    isReply
  )
}
