/*
 * Exposes a cancelled flag and the ImmediateTask handle that goes with it.
 */
package quatevio

interface Cancellable {
    val isCancelled: Boolean
    val handle: ImmediateTask
}
