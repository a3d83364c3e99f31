/*
 * Singleton supplier that throws NullPointerException if ConfigBooleanFeature's supplier yields
 * null; otherwise it returns ConfigBoolean's value as a boxed Boolean.
 */
package quatevio;

public final class ConfigBooleanSupplier implements LazySupplier {

    public static final LazySupplier INSTANCE = new ConfigBooleanSupplier();

    @Override
    public final Object get() {
        // Unused read of the shared flag definitions.
        ConfigFlag<Long> longFlag = ConfigFlags.LONG_FLAG;
        if ((ConfigBoolean) (ConfigBooleanFlags) ConfigBooleanFeature.INSTANCE.supplier.get() == null) {
            throw null;
        }
        return ConfigBoolean.INSTANCE.value().booleanValue();
    }
}
