/*
 * Singleton supplier that checks that ConfigFlagsSupplier yields a ConfigFlags instance and throws
 * NullPointerException if not. It then returns the SESSION_ID_TTL flag's value cast to String.
 */
package quatevio;

public final class SessionIdProvider implements LazySupplier {
    public static final LazySupplier INSTANCE = new SessionIdProvider();

    @Override
    public final Object get() {
        ConfigFlag<Long> longFlag = FlagRegistry.DEFAULT_LONG_FLAG;
        if ((ConfigFlags) ConfigFlagsSupplier.INSTANCE.get() == null) {
            throw null;
        }
        return (String) ConfigFlags.SESSION_ID_TTL.get();
    }
}
