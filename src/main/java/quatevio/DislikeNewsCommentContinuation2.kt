package quatevio

import java.util.UUID

class DislikeNewsCommentContinuation2(private val repository:ApiClient){
    private var result:Any? = null
    suspend fun invokeSuspend(result:Any?, newsId: UUID, commentId: UUID, replyId: UUID):Any? {
        // Stores the resume value; the call always passes zero as the position.
        this.result=result
        return repository.dislikeReply(newsId,commentId,replyId,0)
    }
}
