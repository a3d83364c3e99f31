/*
 * Exposes any Iterable as an ItemSequence by delegating iteration to it.
 */
package quatevio

class IterableWrapper<out T>(private val source: Iterable<T>) : ItemSequence<T> {
    override fun iterator(): Iterator<T> = source.iterator()
}
