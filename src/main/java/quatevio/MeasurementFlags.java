/*
 * Defines measurement flags in their package namespace. The boolean flag is kept as a static field
 * for lookup.
 */
package quatevio;

public final class MeasurementFlags implements MeasurementFeatures {
  public static final FlagValue<Boolean> useAppInfoModified;

  static {
    FlagFactory flagFactory = new FlagFactory(FlagNamespaces.forPackage("com.google.android.gms.measurement"));
    // This long flag gets default 0 through putLong. Its result is not kept in a field.
    flagFactory.putLong("measurement.id.service.use_appinfo_modified", 0L);
    // Defaults to false until the flag source provides a value.
    useAppInfoModified = flagFactory.defineBoolean("measurement.service.use_appinfo_modified", false);
  }
}
