/*
 * Iterates only the items of the wrapped sequence that pass its predicate, searching one match
 * ahead at a time. hasNext and next share nextState and nextValue and run the search only when the
 * state is -1. Repeated hasNext calls therefore never skip an item.
 */
package quatevio

class FilteringIterator2(private val sequence: FilteredSequence) : Iterator<Any?> {
    // -1 -> next item not computed yet, 0 -> no more items, 1 -> nextValue is stored
    private var nextState: Int = -1
    private val iterator: Iterator<Any?> = sequence.sequence.iterator()
    private var nextValue: Any? = null

    fun computeNext() {
        while(iterator.hasNext()) {
            val item = iterator.next()
            // The predicate result is cast to Boolean, so a predicate returning anything else
            // throws ClassCastException.
            if(sequence.predicate.invoke(item) as Boolean) {
                nextValue = item
                nextState = 1
                return
            }
        }
        // Once the source is exhausted the state stays 0, because computeNext only runs from state
        // -1.
        nextState = 0
    }

    override fun hasNext(): Boolean {
        if(nextState == -1) {
            computeNext()
        }

        return nextState == 1
    }

    override fun next(): Any? {
        if(nextState == -1) {
            computeNext()
        }
        if(nextState == 0) {
            throw NoSuchElementException()
        } else {
            val value = nextValue
            // Resetting to -1 makes the next call search again. Clearing nextValue drops the
            // iterator's reference to the returned item.
            nextValue = null
            nextState = -1
            return value
        }
    }
}
