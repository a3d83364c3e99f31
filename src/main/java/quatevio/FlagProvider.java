/*
 * Shared lazy supplier that checks ConfigHolder.instance for a holder, then returns
 * ConfigFlags.LONG_FLAG narrowed to an int, keeping only the low 32 bits, so 4294967301 becomes 5.
 */
package quatevio;

public final class FlagProvider implements LazySupplier {
    public static final LazySupplier INSTANCE
            = new FlagProvider();

    @Override
    public final Object get() {
        ConfigFlag<Long> registeredFlag = FlagRegistry.DEFAULT_LONG_FLAG;
        if ((ConfigFlags) ConfigHolder.instance.get() == null) {
            throw null;
        }
        return (int) ConfigFlags.LONG_FLAG.get().longValue();
    }

}
