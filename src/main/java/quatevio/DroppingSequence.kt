package quatevio

/**
 * A sequence that skips the specified number of elements from the underlying sequence
 * and then yields all remaining elements.
 */
internal class DroppingSequence<T>(some: ItemSequence<T>, count: Int) : ItemSequence<T>, DropTakeSequence<T> {

    val sequence: ItemSequence<T>
    val count: Int

    init {
        this.sequence = some
        this.count = count
        // Negative counts are rejected; zero yields every element.
        require(this.count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun iterator(): Iterator<T> {
        return DroppingIterator(this)
    }

    override fun drop(n: Int): ItemSequence<T> {
        // For example, dropping 2 then 3 gives one sequence dropping 5, not two layers.
        val total = count + n
        // On overflow, wrap this sequence instead of adding up the counts
        return if (total < 0) DroppingSequence(this, n) else DroppingSequence(sequence, total)
    }

}
