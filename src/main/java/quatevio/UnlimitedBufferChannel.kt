/*
 * Final overrides fix the channel's flags: never full, unbounded, one-shot and never closed for
 * receive, and subclasses cannot change them.
 */
package quatevio

open class UnlimitedBufferChannel<E>(
        onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {

    final override val isFullImmediately: Boolean get() = false
    final override val isClosedForReceive: Boolean get() = false
    final override val isOneShot: Boolean get() = true
    final override val isUnbounded: Boolean get() = true

}
