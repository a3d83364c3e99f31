/*
 * Lazily reads a boolean config value: get throws NullPointerException when the holder yields
 * null, and otherwise unboxes BooleanValues.FLAG.
 */
package quatevio;

public final class BooleanSettingProvider implements LazySupplier {
  public static final LazySupplier PROVIDER;

  @Override
  public final Object get() {
    final LongFlag<Long> flag = ConfigFlags.LONG_FLAG;
    if ((BooleanValues)BooleanConfigHolder.INSTANCE.get() == null) {
      throw null;
    }
    return BooleanValues.FLAG.get().booleanValue();
  }

  static {
    PROVIDER = new BooleanSettingProvider();
  }
}
