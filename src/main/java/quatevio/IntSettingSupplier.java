/*
 * Supplies an int setting: after requiring ConfigHolder's supplier to yield a non-null value, it
 * reads intValueFlag's long and narrows it to int.
 */
package quatevio;

public final class IntSettingSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new IntSettingSupplier();

    @Override
    public final Object get() {
        LongFlag<Long> longFlag = ConfigFlags.defaultFlag;
        if (ConfigHolder.supplier.get() == null) {
            throw null;
        }
        return (int) ConfigValues.intValueFlag.get().longValue();
    }
}
