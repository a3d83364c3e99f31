/*
 * Defers a callback: when run, it hands the stored owner and callback to Owner.dispatch.
 */
package quatevio;

public class CallbackRunnable implements Runnable {
    public final Callback callback;

    public final Owner owner;

    public CallbackRunnable(Owner owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        Owner.dispatch(owner, callback);
    }
}
