/*
 * Holds the resume state of a suspended likeNewsComment call, with slots for the news, comment and
 * user ids and a like flag. On resumption it stores the result, sets the sign bit of label, then
 * calls likeNewsComment again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NewsCommentLikeContinuation(private val dataSource: ApiClient, completion: Continuation<Any?>) :
    ContinuationImpl(completion) {
    var newsId: Any? = null
    var commentId: Any? = null
    var userId: Any? = null
    var likeFlag: Int = 0
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label.or(Int.MIN_VALUE)
        return dataSource.likeNewsComment(null,null,0,this)
    }
}
