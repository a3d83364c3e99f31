/*
 * Resumption object for ModerationRemoteDataSource.requestModerationReason: on each resume it
 * stores the result, sets the sign bit of label and re-enters that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ModerationReasonContinuation(val dataSource: ModerationRemoteDataSource, completion: Continuation<Any?>): ContinuationImpl(completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        // 0 is passed as the first argument on every resume.
        return dataSource.requestModerationReason(0, this)
    }

    var result: Any? = null
    var label: Int = 0
    var savedArg: Any? = null
}
