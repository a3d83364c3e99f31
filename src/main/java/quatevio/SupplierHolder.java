/*
 * Singleton supplier of cipher markers. Every call to get goes to a delegate built once in the
 * constructor.
 */
package quatevio;

public final class SupplierHolder implements Supplier<CipherMarker> {
    public static final SupplierHolder INSTANCE;
    public final Supplier<CipherMarker> delegate;

    static {
        // The single shared instance is created when the class is loaded.
        INSTANCE = new SupplierHolder();
    }

    public SupplierHolder() {
        super();
        final CipherSupplier cipherSupplier = new CipherSupplier();
        // The delegate wraps a new CipherSupplier, first in MemoizingSupplier and then in
        // ContextExtensions.memoize.
        this.delegate = ContextExtensions.memoize(new MemoizingSupplier(cipherSupplier));
    }

    @Override
    public final CipherMarker get() {
        return this.delegate.get();
    }
}
