/*
 * Resumption object for GamificationRemoteDataSource.requestGetProgress: when resumed, it records
 * the result, flags label and calls requestGetProgress again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GamificationProgressContinuation(
    val dataSource: GamificationRemoteDataSource,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var savedArg: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting only the sign bit keeps the low 31 bits, so a label of 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return dataSource.requestGetProgress(this)
    }
}
