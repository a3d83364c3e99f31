/*
 * Sequence wrapper that delegates all iteration to a FilteredSequenceIterator built from this
 * instance.
 */
package quatevio

class FilteredSequence<T>(val sequence: Sequence<T>, val predicate: (T) -> Boolean) : Sequence<T> {

    override fun iterator(): Iterator<T> = FilteredSequenceIterator(this)
}
