/*
 * Defines a boolean measurement flag that defaults to false, built by a FlagFactory scoped to the
 * measurement package, and registers a long flag that defaults to 0.
 */
package quatevio;

public final class MeasurementFlags2 implements MeasurementFlagsApi {
    public static final FlagValue<Boolean> FILE_LOCK_STATE_CHECK;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagNamespaces.forPackage("com.google.android.gms.measurement"));
        FILE_LOCK_STATE_CHECK = flagFactory.booleanFlag("measurement.upload.file_lock_state_check", false);
        flagFactory.longFlag("measurement.id.upload.file_lock_state_check", 0L);
    }
}
