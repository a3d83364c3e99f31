/*
 * Wraps a callback request so that running it passes the request's callback to
 * CallbackDispatcher.dispatch.
 */
package quatevio;

public class CallbackRunnable2 implements Runnable {
    public final CallbackRequest target;

    public CallbackRunnable2(CallbackRequest request) {
        this.target = request;
    }

    @Override
    public void run() {
        CallbackDispatcher.dispatch(this.target.callback);
    }
}
