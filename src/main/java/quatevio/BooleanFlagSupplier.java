/*
 * Lazily supplies the enabled flag's boolean value after checking that the flag registry's
 * supplier has produced a non-null value.
 */
package quatevio;

public final class BooleanFlagSupplier implements LazySupplier {

    public static final LazySupplier INSTANCE = new BooleanFlagSupplier();

    @Override
    public final Object getValue() {
        FlagValue<Long> longFlag = FlagDefinitions.longFlag;
        if ((FlagValues) FlagRegistry.supplier.getValue() == null) {
            throw null;
        }
        return FlagValues.enabledFlag.get().booleanValue();
    }
}
