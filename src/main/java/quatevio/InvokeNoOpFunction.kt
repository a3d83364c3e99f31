/*
 * Single shared three-argument callback that ignores its arguments and does nothing.
 */
package quatevio

object InvokeNoOpFunction : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    }
}
