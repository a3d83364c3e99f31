/*
 * A continuation that forwards every result to its delegate but reports its own context. Code
 * resumed through it therefore sees a different coroutine context.
 */
package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class CoroutineContinuationWrapper<T>(
    @JvmField val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }

    /**
     * Stack walking continues into the delegate when it is a frame, and stops here otherwise.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null
}
