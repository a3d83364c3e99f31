/*
 * Iterator whose next() returns the m field of whatever a() yields.
 */
package quatevio;

public class FieldIterator extends y08.c {
    public FieldIterator(y08.b outer) {
        outer.this$0.super();
    }

    @Override
    public Object next() {
        return a().m;
    }
}
