/*
 * Wraps a sequence so it can be iterated only once: the first iterator() call atomically takes the
 * wrapped sequence and clears the reference, and every later call throws IllegalStateException.
 */
package quatevio

import java.util.concurrent.atomic.AtomicReference

class ConsumingSequence<out T>(sequence: ItemSequence<T>) : ItemSequence<T> {
    private val sequenceRef = AtomicReference<ItemSequence<T>>(sequence)

    override fun iterator(): Iterator<T> =
        sequenceRef.getAndSet(null)?.iterator() ?: throw IllegalStateException("This sequence can be consumed only once.")
}
