/*
 * Lazily walks source.a and applies source.b to each element as next() is called.
 */
package quatevio

class MappingIterator<T, R> constructor(val source: zx9<T, R>) : Iterator<R> {
    private val iterator = source.a.iterator()
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): R = source.b(iterator.next())
}
