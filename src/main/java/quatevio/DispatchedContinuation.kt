/*
 * Resumes a wrapped continuation through a dispatcher. resumeWith does one of three things: it
 * stores the recovered result in state and hands this object to the dispatcher, it queues the
 * object on the thread's unconfined event loop, or it runs the continuation at once on the current
 * thread. A dispatched or queued run later reads the stored value through takeState, which clears
 * it.
 */
package quatevio

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

/**
 * A continuation that delegates to another [Continuation] through the specified [CoroutineDispatcher].
 */
class DispatchedContinuation<in T>(

    @JvmField val dispatcher: CoroutineDispatcher,

    @JvmField val continuation: Continuation<T>
) : DispatchedTask<T>(-1), CoroutineStackFrame, Continuation<T> by continuation {

    @JvmField
    var state: Any? = UNDEFINED

    override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame


    @JvmField
    val contextValue = threadContextElements(continuation.context)


    override val delegate: Continuation<T>
        get() = this

    override fun resumeWith(result: Result<T>) {
        val context = continuation.context
        val state = CoroutineExceptions.recoverResult(result, null)
        // The stored state is read later through takeState when the dispatched task runs, and
        // resumeMode is set to 0 before dispatching.
        if (dispatcher.isDispatchNeeded(context)) {
            this.state = state
            resumeMode = 0
            dispatcher.dispatch(context, this)
        } else {
            // resume in the current thread through its unconfined event loop
            val eventLoop = ThreadLocalEventLoop.eventLoop
            // If a loop is already active on this thread, the task is queued on it instead of
            // being resumed inside it.
            if (eventLoop.isUnconfinedLoopActive) {
                this.state = state
                resumeMode = 0
                eventLoop.dispatchUnconfined(this)
            } else {
                eventLoop.incrementUseCount(true)
                try {
                    val continuationContext = this.context
                    // The continuation's thread context elements are installed for the resume and
                    // restored in the finally block, even if the resume throws.
                    val oldValue = updateThreadContext(continuationContext, contextValue)
                    try {
                        continuation.resumeWith(result)
                    } finally {
                        restoreThreadContext(continuationContext, oldValue)
                    }
                    // Runs the tasks queued during the resume until processUnconfinedEvent returns
                    // false.
                    while (eventLoop.processUnconfinedEvent()) {}
                } catch (e: Throwable) {
                    handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
            }
        }
    }



    override fun takeState(): Any? {
        val state = this.state
        // Resetting to UNDEFINED means a second take does not return the same value.
        this.state = UNDEFINED
        return state
    }

    override fun cancelCompletedResult(takenState: Any?, cause: Throwable) {
        if (takenState is CompletedWithCancellation) {
            takenState.onCancellation(cause)
        }
    }

    // looked up by name through UPDATER
    @Volatile
    @JvmField
    var _reusableCancellableContinuation: Any? = null

    override fun toString(): String = "DispatchedContinuation[$dispatcher, ${CoroutineExceptions.asDebugString(continuation)}]"

    companion object {
        @JvmField
        val UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            DispatchedContinuation::class.java,
            Any::class.java, "_reusableCancellableContinuation"
        )
    }
}
