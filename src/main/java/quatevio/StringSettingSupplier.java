/*
 * Supplies a String setting: after requiring ConfigHolder's supplier to yield a non-null value, it
 * returns stringValueFlag's value cast to String.
 */
package quatevio;

public final class StringSettingSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new StringSettingSupplier();

    @Override
    public final Object get() {
        LongFlag<Long> longFlag = ConfigFlags.defaultFlag;
        if (ConfigHolder.supplier.get() == null) {
            throw null;
        }
        return (String) ConfigValues.stringValueFlag.get();
    }
}
