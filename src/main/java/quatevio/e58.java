package quatevio;

import dagger.internal.SingleCheck;
import javax.inject.Provider;

/**
 * Reusable bindings: the value is kept without locking (Dagger's SingleCheck).
 */
public final class e58 {
    private e58() {}

    public static <T> bb8<T> a(Provider<? extends T> delegate) {
        Provider<? extends T> provider = SingleCheck.provider(delegate);
        return provider::get;
    }
}
