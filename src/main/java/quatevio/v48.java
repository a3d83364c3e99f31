package quatevio;

import dagger.internal.DelegateFactory;

/**
 * A binding handed out before it is built, to close a cycle; bound later with a().
 */
public final class v48<T> implements bb8<T> {
    private final DelegateFactory<T> factory = new DelegateFactory<>();

    @Override
    public T get() {
        return factory.get();
    }

    public static <T> void a(bb8<T> delegateFactory, bb8<T> delegate) {
        DelegateFactory.setDelegate(((v48<T>) delegateFactory).factory, delegate);
    }
}
