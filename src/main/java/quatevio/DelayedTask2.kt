/*
 * A delayed task ordered by nanos, meant to sit in a heap that is tracked through slot and index.
 * The slot field holds either the owning heap or the REMOVED_TASK sentinel. Once perform stores
 * the sentinel, the task stays detached and setHeap rejects it.
 */
package quatevio

abstract class DelayedTask2(@JvmField var nanos: Long) : Runnable,
    Comparable<Any>, Action {
    @JvmField
    var slot: Any? = null
    @JvmField
    var index: Int = -1

    fun getHeap(): TaskHeap<*>? {
        return slot as? TaskHeap<*>
    }

    @Synchronized
    final override fun perform() {
        var heap = slot
        if (heap === SentinelTokens.REMOVED_TASK) {
            return
        }
        val tsValue = heap as? TimestampedValue
        if (tsValue != null) {
            synchronized(tsValue) {
                // The heap is rechecked under the heap's lock before index is used.
                if (getHeap() != null) {
                    tsValue.removeAt(index)
                }
            }
        }
        slot = SentinelTokens.REMOVED_TASK
    }

    fun setHeap(value: TaskHeap<*>?) {
        require(slot !== SentinelTokens.REMOVED_TASK)
        this.slot = value
    }

    override fun compareTo(other: Any): Int {
        // Returns only the sign of the difference, so nanos 5 against 3 gives 1.
        val diff = nanos - (other as DelayedTask2).nanos
        return if (diff > 0L) 1 else if (diff < 0L) -1 else 0
    }

    override fun toString(): String {
        return UiHelpers.stringBuilder("Delayed[nanos=").append(nanos).append(']').toString()
    }
}
