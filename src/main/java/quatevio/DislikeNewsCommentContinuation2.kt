package quatevio

class DislikeNewsCommentContinuation2(private val repository:NewsRemoteDataSource){
    private var result:Any? = null
    suspend fun invokeSuspend(result:Any?):Any? {
        // Stores the resume value; the call always passes nulls and zero.
        this.result=result
        return repository.dislikeNewsCommentOfComment(null,null,null,0)
    }
}
