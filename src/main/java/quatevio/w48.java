package quatevio;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Scoped bindings: the delegate runs once and its value is kept (Dagger's DoubleCheck).
 */
public final class w48 {
    private w48() {}

    public static <T> bb8<T> b(Provider<? extends T> delegate) {
        Provider<? extends T> provider = DoubleCheck.provider(delegate);
        return provider::get;
    }
}
