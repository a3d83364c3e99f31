package quatevio

/**
 * Suspends on the delete request and returns its raw result.
 */
class DeleteNewsCommentContinuation2(val repository: ApiClient) /* coroutine */ {
    suspend fun invokeSuspend(): Any? = repository.requestDeleteNewsComment(null, null)
}
