/*
 * Computes a value once from a provider, then returns that same value on every later call. Access
 * from several threads is guarded by double-checked locking.
 */
package quatevio;

public class Lazy2<T> implements Provider<T> {

    /**
     * A private sentinel, so a null result from the provider still counts as computed.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider<T> provider;

    public volatile Object value = UNINITIALIZED;

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock so that only one thread ever calls the provider.
                result = value;
                if (result == UNINITIALIZED) {
                    // If provider.get throws, the value stays unset and the provider is kept, so
                    // the next call tries again.
                    value = result = provider.get();
                    // The provider is dropped after use so it can be garbage collected.
                    provider = null;
                }
            }
        }
        return (T)result;
    }

    public Lazy2(Provider<T> provider) {
        this.provider = provider;
    }
}
