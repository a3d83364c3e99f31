/*
 * Exposes SharedScheduler's instance to Java callers as the static field main.
 */
package quatevio

abstract class DispatcherHolder {
    companion object {

        @JvmField
        val main: TaskDispatcher = SharedScheduler.instance
    }
}
