/*
 * A stream contract whose collect suspends while it hands values to the given collector.
 */
package quatevio

interface SuspendingFlow<T> {
    suspend fun collect(collector: SuspendingCollector<T>)
}
