/*
 * A continuation used to resume CoroutineExtensions.suspendAndThrow. On resume, invokeSuspend
 * stores the outcome, sets the sign bit of the label and calls the function again with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    className = "retrofit2.KotlinExtensions",
    sourceFile = "KotlinExtensions.kt",
    lineNumbers = [113],
    methodName = "suspendAndThrow"
)
class SuspendAndThrowContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0
    @JvmField
    var savedState: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw outcome, either a value or a wrapped failure, for suspendAndThrow to read.
        this.result = result.value
        // Setting the sign bit is the usual marker a suspend function checks to tell a resume from
        // a first call with this continuation.
        label = label or Int.MIN_VALUE
        return CoroutineExtensions.suspendAndThrow(null, this)
    }
}
