/*
 * Singleton supplier that returns the long from qw3.b.c() narrowed to int. Values outside the int
 * range wrap, for example 4294967297 becomes 1.
 */
package quatevio;

public final class IntegerConfigSupplier implements u34 {
    public static final u34 INSTANCE = new IntegerConfigSupplier();

    @Override
    public final Object a() {
        v34<Long> flag = w34.b;
        if ((qw3) nw3.i.a() != null) {
            return Integer.valueOf((int) qw3.b.c().longValue());
        }
        throw null;
    }
}
