package quatevio

import java.io.InterruptedIOException
import java.util.concurrent.ExecutionException

class CallableTask2(
    val holder: TaskHolder,
    val callback: ResultCallback
) :
    Runnable {
    /**
     * Interrupts end the task quietly, with nothing queued to the executor.
     */
    override fun run() {
        try {
            val result = holder.callable.call()

            // If the thread is interrupted, assume its result is not desired and
            // do not queue anything.
            if (Thread.currentThread().isInterrupted) {
                throw InterruptedException()
            }

            // Codes 3, 4 and 5 tell TaskRunner it carries a result, an ExecutionException or
            // another throwable.
            holder.executor.execute(TaskRunner(3, this, result))
        } catch (futureFailure: ExecutionException) {
            holder.executor.execute(TaskRunner(4, this, futureFailure))
        } catch (expected: InterruptedIOException) {
            // ignore
        } catch (expected: InterruptedException) {
            // ignore
        } catch (exception: Throwable) {
            holder.executor.execute(TaskRunner(5, this, exception))
        }
    }
}
