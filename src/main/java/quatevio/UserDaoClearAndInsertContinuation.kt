/*
 * Resumption state for UserSource.saveUserWithSync, and the suppression is what allows extending
 * the library-internal ContinuationImpl. On resume it stores the delivered value, flags the label
 * and calls saveUserWithSync again with the same dao and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UserDaoClearAndInsertContinuation(
    @JvmField
    val dao: UserSource,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0
    @JvmField
    var firstValue: Any? = null
    @JvmField
    var secondValue: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption of this continuation.
        this.label = this.label or Integer.MIN_VALUE
        return UserSource.saveUserWithSync(dao, null, this)
    }
}
