/*
 * Shared lazy supplier that checks the holder in BooleanConfigHolder.instance and then returns
 * BooleanFlags.LONG_FLAG as a boxed boolean.
 */
package quatevio;

public final class BooleanFlagProvider implements LazySupplier {
    public static final LazySupplier INSTANCE
            = new BooleanFlagProvider();

    @Override
    public final Object get() {
        ConfigFlag<Long> registeredFlag = FlagRegistry.DEFAULT_LONG_FLAG;
        // A null holder ends the call with a NullPointerException before the flag is read.
        if ((BooleanFlags) BooleanConfigHolder.instance.get() == null) {
            throw null;
        }
        return BooleanFlags.LONG_FLAG.get().booleanValue();
    }

}
