/*
 * Holds one boolean flag, measurement.client.safer_resources, which defaults to true and is
 * created once when the class is initialised.
 */
package quatevio;

public final class MeasurementFlags3 implements FlagProvider2 {
    public static final FlagValue<Boolean> saferResourcesFlag;

    static {
        saferResourcesFlag = new FlagFactory(FlagNamespaces.contentUri("com.google.android.gms.measurement")).booleanFlag("measurement.client.safer_resources", true);
    }
}
