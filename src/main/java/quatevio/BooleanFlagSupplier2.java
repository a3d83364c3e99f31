/*
 * Singleton supplier that returns the boolean value of BooleanFlags.flag. It throws a
 * NullPointerException through "throw null" when BooleanFlagsProvider's supplier yields null.
 */
package quatevio;

public final class BooleanFlagSupplier2 implements LazySupplier {
    public static final LazySupplier instance = new BooleanFlagSupplier2();

    @Override
    public final Object get() {
        FlagValue<Long> longFlag = ConfigFlags.longFlag;
        if ((BooleanFlags) BooleanFlagsProvider.supplier.get() == null) {
            throw null;
        }
        return BooleanFlags.flag.value().booleanValue();
    }
}
