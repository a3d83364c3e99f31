/*
 * Resumes a continuation with a result: a DispatchedContinuation goes through its dispatcher or
 * the thread's event loop, and any other continuation is resumed directly. When the dispatcher
 * needs a dispatch, the state is stored on the continuation and it is handed to the dispatcher.
 * Otherwise it runs on the current thread, either queued on an already active unconfined loop or
 * resumed in place. Resuming in place checks the context's Job, installs the continuation's thread
 * context around resumeWith, and then drains unconfined tasks, with the loop's use count held for
 * the whole span.
 */
package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

object ContinuationResumer {
    @JvmField
    val UNDEFINED = Symbol("UNDEFINED")

    @JvmField
    val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")

    fun <T> resumeCancellable(
        continuation: Continuation<T>,
        result: Result<T>,
        onCancellation: ((Throwable) -> Unit)? = null
    ): Unit = when (continuation) {
        is DispatchedContinuation -> {
            // The state is built once so that the dispatched path and the queued path store the
            // same value.
            val state = toState(result, onCancellation)
            with(continuation) {
                if (dispatcher.isDispatchNeeded(context)) {
                    // State and mode must be set before dispatch, because the dispatcher may run
                    // the continuation as soon as dispatch is called.
                    _state = state
                    resumeMode = 1
                    dispatcher.dispatch(context, this)
                } else {
                    run {
                        val eventLoop = ThreadLocalEventLoop.eventLoop
                        when {
                            // While the loop is already processing unconfined work, the
                            // continuation is queued on it instead of being resumed inside the
                            // current call.
                            eventLoop.isUnconfinedLoopActive -> {
                                _state = state
                                resumeMode = 1
                                eventLoop.dispatchUnconfined(this)
                            }
                            else -> {
                                // The use count is raised here and lowered in the finally below,
                                // so it stays balanced even when resuming throws.
                                eventLoop.incrementUseCount(true)
                                try {
                                    var resumedCancelling = false
                                    val job = context.get(Job.Key)
                                    when {
                                        // An inactive Job means the continuation resumes with its
                                        // cancellation exception instead of the result, and any
                                        // onCancellation handler carried by the state gets the
                                        // same cause first.
                                        job != null && !job.isActive -> {
                                            val cause = job.getCancellationException()
                                            if (state is CompletedWithCancellation) state.onCancellation(cause)

                                            resumeWithException(cause)
                                            resumedCancelling = true
                                        }
                                    }

                                    if (!resumedCancelling) {
                                        val cont = this.continuation
                                        val countOrElement = this.countOrElement
                                        val ctx = cont.context
                                        // With NO_THREAD_ELEMENTS returned, no undispatched
                                        // completion is looked up and the context is always
                                        // restored.
                                        val oldValue = updateThreadContext(ctx, countOrElement)
                                        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) cont.updateUndispatchedCompletion(
                                            ctx,
                                            oldValue
                                        ) else null
                                        try {
                                            this.continuation.resumeWith(result)
                                        } finally {
                                            // Restoring is skipped only when an undispatched
                                            // completion exists and its clearThreadContext returns
                                            // false.
                                            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                                restoreThreadContext(ctx, oldValue)
                                            }
                                        }
                                    }
                                    // runs the unconfined tasks queued while resuming
                                    while (eventLoop.processUnconfinedEvent()) {
                                    }
                                } catch (e: Throwable) {
                                    // A throwable from resuming or draining goes to
                                    // handleFatalException instead of reaching the caller.
                                    handleFatalException(e, null)
                                } finally {
                                    eventLoop.decrementUseCount(true)
                                }
                            }
                        }
                    }
                }
            }
        }
        else -> {
            // Other continuations have no dispatcher to consult, so onCancellation is not used on
            // this path.
            continuation.resumeWith(result)
        }
    }
}
