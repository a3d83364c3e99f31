/*
 * Defers a d19 call on h.a and i until it is invoked.
 */
package quatevio

class qz8(
    @JvmField val h: rz8,
    @JvmField val i: ew8
) : () -> Any {
    override fun invoke(): Any {
        return d19(h.a, i)
    }
}
