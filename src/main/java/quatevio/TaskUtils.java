/*
 * Helpers for TaskFuture objects that block until a task finishes, run a task-producing callable
 * on an executor, or race two tasks. await waits on a one-count latch released by a continuation,
 * then turns the task's state into a result or an exception.
 */
package quatevio;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TaskUtils {
    /**
     * A separate executor lets the latch be released while the waiting thread, even the main one,
     * is blocked.
     */
    public static final ExecutorService CONTINUATION_EXECUTOR = ContextExtensions.newNamedExecutor("awaitEvenIfOnMainThread task continuation executor");

    // Waits for the task; on the main thread at most four seconds
    public static <T> T await(TaskFuture<T> taskFuture) {
        try {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            taskFuture.continueWith(CONTINUATION_EXECUTOR, new LatchReleaseContinuation(countDownLatch));
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // Other threads wait with no limit.
                countDownLatch.await(4, TimeUnit.SECONDS);
            } else {
                countDownLatch.await();
            }
            if (taskFuture.isSuccessful()) {
                return taskFuture.getResult();
            }
            // Reached on failure, cancellation or an unfinished task; only a main-thread timeout
            // leaves the task unfinished, which yields TimeoutException.
            if (((TaskImpl) taskFuture).canceled) {
                throw new CancellationException("Task is already canceled");
            } else if (taskFuture.isComplete()) {
                throw new IllegalStateException(taskFuture.getException());
            } else {
                throw new TimeoutException();
            }
        } catch (Throwable th) {
            // Interruption, timeout and the exceptions above all leave through rethrow, undeclared
            // and unchanged.
            throw rethrow(th);
        }
    }

    public static <T> TaskFuture<T> callOn(Executor executor, Callable<TaskFuture<T>> callable) {
        TaskSource taskSource = new TaskSource<>();
        // The task is returned at once, before the callable has run.
        executor.execute(new CallableTask(callable, taskSource));
        return taskSource.task;
    }

    // Completes with whichever of the two tasks finishes first
    public static <T> TaskFuture<T> whenAny(TaskFuture<T> first, TaskFuture<T> second) {
        TaskSource completionSource = new TaskSource<>();
        // Both tasks share this one continuation, which completes the source.
        FirstResultContinuation latchListener = new FirstResultContinuation(completionSource);
        first.continueWith(latchListener);
        second.continueWith(latchListener);
        return completionSource.task;
    }

    public static Object releaseLatch(CountDownLatch countDownLatch) {
        // Releases a waiting await when the latch has a count of one.
        countDownLatch.countDown();
        return null;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
