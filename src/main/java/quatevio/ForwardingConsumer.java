/*
 * Consumer base that relays completion, errors and progress unchanged to a wrapped consumer whose
 * output type may differ from its own input type.
 */
package quatevio;

public abstract class ForwardingConsumer<I, O> extends ResultConsumer<I> {
    public final ResultConsumer<O> delegate;

    public ForwardingConsumer(ResultConsumer<O> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onComplete() {
        this.delegate.notifyComplete();
    }

    @Override
    public void onError(Throwable th) {
        this.delegate.notifyError(th);
    }

    @Override
    public void onProgress(float f) {
        this.delegate.notifyProgress(f);
    }
}
