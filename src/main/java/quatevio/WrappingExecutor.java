/*
 * Executor that wraps every submitted Runnable in a WrappedRunnable before handing it to the
 * delegate executor.
 */
package quatevio;

import java.util.concurrent.Executor;

public class WrappingExecutor implements Executor {

    public final Executor delegate;

    public WrappingExecutor(Executor executor) {
        delegate = executor;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(new WrappedRunnable(command));
    }
}
