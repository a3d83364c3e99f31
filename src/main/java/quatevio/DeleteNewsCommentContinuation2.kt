/*
 * Deletes one comment of a news item through ApiClient and returns whatever that call yields.
 */
package quatevio

import java.util.UUID

class DeleteNewsCommentContinuation2(val repository: ApiClient) /* coroutine */ {
    suspend fun invokeSuspend(newsId: UUID, commentId: UUID): Any? = repository.deleteNewsComment(newsId, commentId)
}
