/*
 * Singleton supplier that returns IntFlags.flag narrowed to int, throwing through "throw null"
 * when IntFlagsProvider supplies null. A value outside int range keeps only its low 32 bits.
 */
package quatevio;

public final class IntFlagSupplier implements LazySupplier {
    public static final LazySupplier instance = new IntFlagSupplier();

    @Override
    public final Object get() {
        FlagValue<Long> longFlag = ConfigFlags.longFlag;
        if ((IntFlags) IntFlagsProvider.supplier.get() == null) {
            throw null;
        }
        return (int) IntFlags.flag.value().longValue();
    }
}
