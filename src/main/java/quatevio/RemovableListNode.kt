package quatevio

abstract class RemovableListNode constructor(
    @JvmField
    val newNode: ListHeadNode
) : ConsensusDecider() {
    @JvmField
    var next: ListHeadNode? = null

    override fun onDecided(target: Any, owner: Any?) {
        val node = target as ListHeadNode
        val doLazy = owner == null
        // On success the new node is linked in, otherwise the previous next is restored
        val helper: ListHeadNode? = if (doLazy) newNode else next
        if (helper != null) {
            // The swap succeeds only while node still points at this descriptor. Otherwise the
            // link was already resolved and nothing changes.
            if (ListHeadNode.nextUpdater.compareAndSet(node, this, helper))
                // After linking, newNode's own link is completed to the old next, which must be
                // set here.
                if (doLazy) newNode.completeAdd(next!!)
        }
    }
}
