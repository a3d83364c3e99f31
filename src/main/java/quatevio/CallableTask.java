/*
 * Runs a Callable that yields another TaskFuture and chains a TaskListener onto that result. A
 * failure while the Callable runs is recorded on the completion source's task instead.
 */
package quatevio;

import java.util.concurrent.Callable;

public class CallableTask implements Runnable {

    public final Callable callable;
    public final CompletionSource completionSource;

    public CallableTask(Callable callable, CompletionSource completionSource) {
        this.callable = callable;
        this.completionSource = completionSource;
    }

    @Override
    public void run() {
        try {
            ((TaskFuture) this.callable.call()).addListener(new TaskListener(this));
        } catch (final Exception e) {
            // The exception goes onto the task rather than propagating out of run(), so the
            // executing thread never sees it.
            completionSource.task.setException(e);
        }
    }
}
