/*
 * Cancels the wrapped future without interrupting a running task, whether a cancellation is
 * reported or the handler is invoked with any cause.
 */
package quatevio

import java.util.concurrent.Future

class CancelFutureOnCancel(private val future: Future<*>) : ErrorHandler2() {
    public override fun onCancellation(e: Throwable) {
        future.cancel(false)
    }

    override fun invoke(cause: Any) {
        future.cancel(false)
    }

    override fun toString(): String {
        return StringBuilder("CancelFutureOnCancel[").append(future).append(']').toString()
    }
}
