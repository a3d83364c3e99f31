/*
 * Resumption object for ApiClient.requestPostNewsComment: on each resume it stores the result,
 * sets the sign bit of label and re-enters that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PostNewsCommentContinuation(val dataSource: ApiClient, completion: Continuation<Any?>): ContinuationImpl(completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        // On every resume, the two leading arguments are null and the flag is false.
        return dataSource.requestPostNewsComment(null, null, false, this)
    }

    var result: Any? = null
    var label: Int = 0
    var savedArg: Any? = null
}
