/*
 * Forwards each task to the wrapped executor unless paused is set, in which case the task waits in
 * a queue; cancel can remove only tasks still queued. Both methods lock this instance.
 */
package quatevio;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;

public class PausableExecutor implements TaskScheduler {

    public final Executor executor;
    public final Deque<Runnable> pendingTasks;
    public boolean paused;

    public PausableExecutor(Executor executor) {
        paused = false;
        if (executor == null) {
            // throw null raises a NullPointerException, so a null executor is rejected at
            // construction.
            throw null;
        }
        this.executor = executor;
        pendingTasks = new ArrayDeque<>();
    }

    @Override
    public synchronized void execute(Runnable task) {
        if (paused) {
            pendingTasks.add(task);
        } else {
            executor.execute(task);
        }
    }

    @Override
    public synchronized void cancel(Runnable task) {
        pendingTasks.remove(task);
    }
}
