/*
 * An f13 whose k() passes this task itself to the stored callback.
 */
package quatevio;

public final class CallbackCompletionTask extends f13 {
    public final eg2<f13> callback;

    public CallbackCompletionTask(eg2<f13> callback) {
        this.callback = callback;
    }

    @Override
    public final void k() {
        this.callback.a(this);
    }
}
