/*
 * Shared lazy supplier that returns FeatureFlags.ENABLED_VALUE as a boxed boolean once
 * FeatureConfigHolder.instance yields a holder; a null holder throws NullPointerException.
 */
package quatevio;

public final class FeatureFlagProvider implements LazySupplier {
    public static final LazySupplier INSTANCE
            = new FeatureFlagProvider();

    @Override
    public final Object get() {
        ConfigFlag<Long> registeredFlag = FlagRegistry.DEFAULT_LONG_FLAG;
        if ((FeatureFlags) FeatureConfigHolder.instance.get() == null) {
            throw null;
        }
        return FeatureFlags.ENABLED_VALUE.get().booleanValue();
    }

}
