/*
 * Consumer that passes each accepted value to the stored function cast to UnaryFunction. Indexes 0
 * and 1 take identical paths, and any other index throws NullPointerException.
 */
package quatevio;

public final class CallbackForwarder<T> implements Consumer2<T> {
    public final int idx;

    public final Object function;

    public CallbackForwarder(int idx, Object function) {
        this.idx = idx;
        this.function = function;
    }

    @Override
    public final void accept(T t) {
        int idx = this.idx;
        if (idx != 0) {
            if (idx != 1) {
                throw null;
            }
            ((UnaryFunction) this.function).invoke(t);
            return;
        }
        ((UnaryFunction) this.function).invoke(t);
    }
}
