/*
 * A singleton that returns ConfigValues.longSetting's value cast to int, which keeps only its low
 * 32 bits. It raises a NullPointerException if ConfigValuesSource.instance yields null.
 */
package quatevio;

public final class ValueSupplier implements LazySupplier {
   public static final LazySupplier INSTANCE = new ValueSupplier();

   @Override
   public final Object get() {
      LongFlag<Long> flag = ConfigFlags.longFlag;
      if ((ConfigValues) ConfigValuesSource.instance.get() == null) {
         throw null;
      }
      Long value = ConfigValues.longSetting.value();
      return (int) (long) value;
   }
}
