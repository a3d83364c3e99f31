/*
 * Sequence wrapper that hands iteration to FilteringIterator, built from the source, the sendWhen
 * flag and the predicate.
 */
package quatevio

class FilteringSequence<T>(
        val sequence: ItemSequence<T>,
        val sendWhen: Boolean,
        val predicate: Function1<T, Boolean>
) : ItemSequence<T> {
    override fun iterator(): Iterator<T> = FilteringIterator(this)
}
