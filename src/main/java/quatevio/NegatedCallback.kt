/*
 * Calls the given Boolean callback and returns the opposite of its result.
 */
package quatevio

object NegatedCallback : Function1<Function0<Boolean>, Boolean> {
    override fun invoke(callback: Function0<Boolean>): Boolean {
        return !callback.invoke()
    }
}
