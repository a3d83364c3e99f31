/*
 * Orders submitted work by chaining each task onto the tail future while holding lock. The
 * constructor starts a WorkerLoop on the executor. submit links a TaskBody after the current tail,
 * then replaces tail with a TailCleanup continuation of that task, so the next submission is
 * chained after it. submitAsync does the same for tasks that return a future. checkOnWorker throws
 * unless workerFlag is TRUE on the calling thread.
 */
package quatevio;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class SerialTaskQueue {

    public final Executor executor;
    public final Object lock = new Object();
    public final ThreadLocal<Boolean> workerFlag = new ThreadLocal<>();
    public TaskFuture<Void> tail = ContextExtensions.forResult(null);

    public SerialTaskQueue(Executor executor) {
        this.executor = executor;
        executor.execute(new WorkerLoop(this));
    }

    public void checkOnWorker() {
        if (!Boolean.TRUE.equals(workerFlag.get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
    }

    public <T> TaskFuture<T> submit(Callable<T> task) {
        synchronized (lock) {
            TaskFuture<T> taskFuture = tail.continueWith(executor, new TaskBody(this, task));
            tail = taskFuture.continueWith(executor, new TailCleanup(this));
            return taskFuture;
        }
    }

    public <T> TaskFuture<T> submitAsync(Callable<TaskFuture<T>> task) {
        synchronized (lock) {
            TaskFuture<T> taskFuture = tail.continueWithTask(executor, new TaskBody(this, task));
            tail = taskFuture.continueWith(executor, new TailCleanup(this));
            return taskFuture;
        }
    }
}
