/*
 * A closed Int range with step 1, where any range with first greater than last counts as empty.
 * All empty ranges are equal and hash to -1, so 5..3 equals EMPTY (1..0).
 */
package quatevio

class IntRange (first: Int, last: Int) : IntProgression(first, last, 1) {
    fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
