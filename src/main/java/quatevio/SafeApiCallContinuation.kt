/*
 * Keeps the suspended state of UseCase.safeApiCall. On resume, it stores the result, sets the sign
 * bit of label to mark re-entry, and calls safeApiCall again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SafeApiCallContinuation(
    val dataSource: UseCase,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var apiCall: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Int.MIN_VALUE
        return dataSource.safeApiCall(null, null, this)
    }
}
