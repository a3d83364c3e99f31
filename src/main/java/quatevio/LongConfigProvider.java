/*
 * Supplies a configuration setting on demand through one shared instance, narrowing the stored
 * long to an int that is returned boxed.
 */
package quatevio;

public final class LongConfigProvider implements LazySupplier {
    public static final LazySupplier INSTANCE = new LongConfigProvider();

    @Override
    public final Object get() {
        LongFlag<Long> longFlag = ConfigFlags.longSetting;
        if ((ConfigValues) ConfigHolder.instance.get() == null) {
            throw null;
        }
        long longValue = ConfigValues.setting.get().longValue();
        // The narrowing cast keeps only the low 32 bits, so values outside the int range wrap.
        return (int) longValue;
    }
}
