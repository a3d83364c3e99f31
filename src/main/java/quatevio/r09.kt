/*
 * A function object that forwards each zc9 argument, together with h, to z09.u.
 */
package quatevio

class r09(
    @JvmField val h: z09
) : (zc9) -> Any? {
    override fun invoke(it: zc9): Any? {
        return z09.u(h, it)
    }
}
