/*
 * Pushes the owner's captured state into the listener, which must be a PlayerControlsView.
 */
package quatevio

class ActionInvoker(private val owner: ActionOwner) : (ControlsTarget) -> Unit {
    override fun invoke(listener: ControlsTarget) {
        val state = owner.captured
        (listener as PlayerControlsView).update(state)
    }
}
