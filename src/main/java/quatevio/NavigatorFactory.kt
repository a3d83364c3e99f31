/*
 * Hands out a new Navigator on every get() call.
 */
package quatevio

object NavigatorFactory : bb8<Navigator> {
    override fun get() = Navigator()
}
