package quatevio

class RequestDislikeNewsCommentContinuation(private val repository: NewsRemoteDataSource) {
    private var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        // Keeps the resume value, then always requests with both arguments null.
        this.result = result
        return repository.requestDislikeNewsComment(null, null)
    }
}
