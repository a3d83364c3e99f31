/*
 * Atomic operation on a Node: prepare passes (returns null) only while the owner queue's next
 * points back at itself.
 */
package quatevio

class AtomicOpDescriptor(val owner: LockedQueue) : AtomicOp() {
    override fun complete(affected: Any?, failure: Any?) {
        val n = affected as Node
        // Swaps the node's slot away from this descriptor, to NULL on success or to owner on
        // failure.
        Node.updater.compareAndSet(n, this, if (failure == null) LockSymbols.NULL else owner)
    }

    override fun prepare(affected: Any?): Any? {
        val n = affected as Node
        return if (owner.next === owner) null else LockSymbols.LOCKED
    }

}
