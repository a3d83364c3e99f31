/*
 * Sends a dislike for one news comment through ApiClient, always passing 0 as the third argument.
 */
package quatevio

import java.util.UUID

class DislikeNewsCommentContinuation(val repository: ApiClient) /* coroutine */ {
    suspend fun invokeSuspend(newsId: UUID, commentId: UUID): Any? = repository.dislikeNewsComment(newsId, commentId, 0)
}
