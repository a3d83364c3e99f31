/*
 * Lazily reads a boolean flag: get throws NullPointerException when FlagConfigHolder's supplier
 * yields null, and otherwise unboxes FlagValues.FLAG.
 */
package quatevio;

public final class FlagSettingProvider implements LazySupplier {
  public static final LazySupplier PROVIDER;

  @Override
  public final Object get() {
    final LongFlag<Long> flag = ConfigFlags.LONG_FLAG;
    if ((FlagValues)(FlagHolder)FlagConfigHolder.INSTANCE.supplier.get() == null) {
      throw null;
    }
    return FlagValues.FLAG.get().booleanValue();
  }

  static {
    PROVIDER = new FlagSettingProvider();
  }
}
