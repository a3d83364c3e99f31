/*
 * A list-node removal step guarded by a channel: prepare returns null when guard.isReady(), and
 * TransitionResult.CONDITION_FALSE otherwise.
 */
package quatevio

class GuardedStateTransition(node: ListHeadNode, newNode: ListHeadNode, val guard: AbstractChannel<*>) : RemovableListNode(newNode) {
    override fun prepare(affected: Any?): Any? {
        return if (this.guard.isReady()) {
            null
        } else TransitionResult.CONDITION_FALSE
    }
}
