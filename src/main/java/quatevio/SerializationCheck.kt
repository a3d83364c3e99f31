/*
 * Returns bc8.c applied to ax8.f and ej6.p0 of the input.
 */
package quatevio

object SerializationCheck : (io8) -> Boolean {
    override fun invoke(it: io8): Boolean {
        return bc8.c(ax8.f, ej6.p0(it))
    }
}
