/*
 * Holds source and transformer; every iterator() call returns a new MappingIterator over this.
 */
package quatevio

class TransformingSequence<T, R>(
    @JvmField
    val source: ItemSequence<T>,
    @JvmField
    val transformer: (T) -> R
) : ItemSequence<R> {

    override fun iterator() : Iterator<R> {
        return MappingIterator(this)
    }
}
