/*
 * An iterator that yields its single value exactly once. next clears pending, after which hasNext
 * is false and next throws. remove always throws.
 */
package quatevio

class SingletonIterator<T>(val value: T) : MutableIterator<T>, af8 {
    var pending: Boolean = true

    override fun hasNext(): Boolean = pending

    override fun next(): T {
        if (!pending) throw NoSuchElementException()
        pending = false
        return value
    }

    override fun remove() {
        throw UnsupportedOperationException()
    }
}
