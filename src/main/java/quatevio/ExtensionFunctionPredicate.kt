/*
 * Casts the io8 to eu8 and accepts it only when mm8.B holds and kj9.d returns non-null.
 */
package quatevio

object ExtensionFunctionPredicate : (io8) -> Boolean {
    override fun invoke(it: io8): Boolean {
        val f = it as eu8
        return mm8.B(f) && kj9.d(f, false, tw8(f), 1) != null
    }
}
