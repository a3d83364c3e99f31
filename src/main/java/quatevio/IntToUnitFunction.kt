/*
 * Singleton (Int) -> Unit function whose invoke has no observable effect.
 */
package quatevio

object IntToUnitFunction : (Int) -> Unit {
    override fun invoke(value: Int) {
        value.toInt()
    }
}
