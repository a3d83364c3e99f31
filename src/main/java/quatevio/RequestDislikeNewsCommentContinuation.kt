package quatevio

import java.util.UUID

class RequestDislikeNewsCommentContinuation(private val repository: ApiClient) {
    private var result: Any? = null

    suspend fun invokeSuspend(result: Any?, newsId: UUID, commentId: UUID): Any? {
        // Keeps the resume value, then requests with the given ids.
        this.result = result
        return repository.dislikeNewsCommentOnly(newsId, commentId)
    }
}
