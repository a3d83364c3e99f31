/*
 * Combines b3a and x2a, and exposes q2a.b as the shared constant g.
 */
package quatevio

public interface r2a<E> : b3a<E>, x2a<E> {
    public companion object {
        @JvmField
        val g: q2a = q2a.b
    }
}
