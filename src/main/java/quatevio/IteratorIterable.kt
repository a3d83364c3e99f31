/*
 * Wraps one iterator as a Sequence, so it can be traversed only once.
 */
package quatevio

class IteratorIterable<T>(private val iterator: Iterator<T>) : Sequence<T> {
    public override fun iterator(): Iterator<T> = iterator
}
