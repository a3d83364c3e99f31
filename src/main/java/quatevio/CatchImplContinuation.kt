/*
 * Holds the resumable state for a suspended call to CoroutineExceptions.catchImpl. When resumed,
 * it saves the result and calls catchImpl again with only itself passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class CatchImplContinuation(completion: Continuation<kotlin.Any?>?): ContinuationImpl(completion) {
    public var flow: kotlin.Any? = null

    public var label: kotlin.Int = 0

    public var result: kotlin.Any? = null

    override fun invokeSuspend(`$result`: Result<kotlin.Any?>): kotlin.Any? {
        result = `$result`
        // Sets the sign bit of label and leaves the lower bits as they were, before handing this
        // object back to catchImpl.
        label = (label) or (kotlin.Int.MIN_VALUE)
        return CoroutineExceptions.catchImpl(null, null, this)
    }

}
