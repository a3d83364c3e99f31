/*
 * Hands each submitted runnable straight to the wrapped Executor, which decides the thread it runs
 * on. The constructor throws NullPointerException for a null executor.
 */
package quatevio;

import java.util.Objects;
import java.util.concurrent.Executor;

public class ExecutorDispatcher implements TaskScheduler {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
	    Objects.requireNonNull(executor);
        this.executor = executor;
    }

    @Override
    public void submit(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public void remove(Runnable runnable) {
    }
}
