/*
 * Passes an unhandled coroutine exception to each CoroutineExceptionHandler found through service
 * loading, then to the current thread's uncaught-exception handler.
 */
package quatevio

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object CoroutineExceptions2 {
    /**
     * Loaded once, when the object is first used.
     */
    val handlers: List<CoroutineExceptionHandler> =
        CoroutineExceptions.toList(CoroutineExceptions.asIterable(ServiceLoaderHelper.load()))

    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        for (handler in handlers) {
            try {
                handler.handleException(context, exception)
            } catch (e1: Throwable) {
                val thread = Thread.currentThread()
                val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
                val e2: Throwable
                if (exception === e1) {
                    e2 = exception
                } else {
                    e2 = RuntimeException("Exception while trying to handle coroutine exception", e1)
                    e2.addSuppressed(exception)
                }
                uncaughtExceptionHandler.uncaughtException(thread, e2)
            }
        }

        // Runs after the loop, even when a handler failed.
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }
}
