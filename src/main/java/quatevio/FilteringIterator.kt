package quatevio

/**
 * Iterates over the elements of a [FilteringSequence] whose predicate result equals its expected flag.
 */
class FilteringIterator<T>(val sequence: FilteringSequence<T>) : Iterator<T> {
    val iterator: Iterator<T> = sequence.sequence.iterator()

    // -1 when not computed yet, 0 when exhausted, 1 when nextItem is ready
    var nextState: Int = -1
    var nextItem: T? = null

    fun calcNext() {
        while (iterator.hasNext()) {
            val item = iterator.next()
            // An item is kept when the predicate result equals sendWhen, so a false flag inverts
            // the filter.
            if (sequence.predicate(item) == sequence.sendWhen) {
                nextItem = item
                nextState = 1
                return
            }
        }
        nextState = 0
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) calcNext()
        return nextState == 1
    }

    override fun next(): T {
        if (nextState == -1) calcNext()
        // Calling next() after exhaustion throws rather than returning a stale item.
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem
        nextItem = null
        // Resetting to -1 makes the following hasNext or next pull a fresh item. Nulling nextItem
        // drops the held reference.
        nextState = -1
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
