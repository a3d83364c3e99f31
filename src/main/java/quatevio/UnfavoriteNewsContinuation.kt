/*
 * Holds the result, label and saved state needed to resume unfavoriteNews after it suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UnfavoriteNewsContinuation(val repository: ApiClient, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var savedState1: Any? = null
    var savedState2: Any? = null

    override fun invokeSuspend(`$result`: Any?): Any? {
        result = `$result`
        // Sets the sign bit of label before passing this object back into unfavoriteNews with the
        // result.
        label = label or Int.MIN_VALUE
        return repository.unfavoriteNews(null, this)
    }
}
