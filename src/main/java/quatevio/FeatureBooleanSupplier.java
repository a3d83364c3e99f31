/*
 * Singleton supplier that throws NullPointerException if FeatureBooleanFeature's supplier yields
 * null; otherwise it returns FeatureBoolean's value as a boxed Boolean.
 */
package quatevio;

public final class FeatureBooleanSupplier implements LazySupplier {

    public static final LazySupplier INSTANCE = new FeatureBooleanSupplier();

    @Override
    public final Object get() {
        // Unused read of the shared flag definitions.
        ConfigFlag<Long> longFlag = ConfigFlags.LONG_FLAG;
        if ((FeatureBoolean) (FeatureBooleanFlags) FeatureBooleanFeature.INSTANCE.supplier.get() == null) {
            throw null;
        }
        return FeatureBoolean.INSTANCE.value().booleanValue();
    }
}
