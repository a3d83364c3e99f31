/*
 * Lazily reads a long config value: get throws NullPointerException if ConfigHolder yields null,
 * and otherwise unboxes ConfigValues.FLAG.
 */
package quatevio;

public final class LongSettingProvider implements LazySupplier {
  public static final LazySupplier PROVIDER;

  @Override
  public final Object get() {
    final LongFlag<Long> flag = ConfigFlags.LONG_FLAG;
    if ((ConfigValues)ConfigHolder.INSTANCE.get() == null) {
      throw null;
    }
    return ConfigValues.FLAG.get().longValue();
  }

  static {
    PROVIDER = new LongSettingProvider();
  }
}
