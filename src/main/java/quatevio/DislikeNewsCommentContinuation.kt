package quatevio

/**
 * Suspends on the dislike request and returns its raw result.
 */
class DislikeNewsCommentContinuation(val repository: ApiClient) /* coroutine */ {
    suspend fun invokeSuspend(): Any? = repository.dislikeNewsComment(null, null, 0)
}
