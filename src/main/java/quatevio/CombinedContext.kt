/*
 * Stores a coroutine context as a left-leaning chain, in which each node pairs one element with
 * everything added before it and the innermost left is a plain element. Lookup, size and equality
 * walk the chain iteratively from the newest element to the oldest. Fold recurses through left
 * first, so it visits the oldest element first. minusKey rebuilds only the nodes it must and
 * reuses untouched tails, and plus folds the other context into this one through FoldAccumulator.
 */
package quatevio

import java.io.Serializable

class CombinedContext(
    @JvmField val left: CoroutineContext,
    @JvmField val element: Element
) : CoroutineContext, Serializable {
    /**
     * An element counts as present only if the lookup by its key yields an equal element, not just
     * any element under that key.
     */
    private fun contains(element: Element): Boolean = this[element.key] == element

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val otherContext = other as? CombinedContext
        // Equal sizes, plus every element of this context found in the other, means both hold the
        // same elements in any order.
        if (otherContext == null || otherContext.size() != size())
            return false

        // Every element of this context must also be found in the other one.
        var current: CombinedContext = this
        while (true) {
            if (!otherContext.contains(current.element)) return false
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                // A left that is not a CombinedContext is the final single element of the chain.
                val last = next as Element
                return otherContext.contains(last)
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R{
        return operation(left.fold(initial, operation), element)
    }
    override operator fun <E : Element> get(key: Key<E>): E? {
        var current: CombinedContext = this
        while (true) {
            current.element[key]?.let { return it }
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                return next[key]
            }
        }
    }


    override fun minusKey(key: Key<*>): CoroutineContext {
        // When the key matches this node's element, the left chain alone is the result.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // An unchanged left means the key was absent, so this node is reused; an emptied left
            // collapses to the lone element.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(
            this,
            FoldAccumulator
        )

    fun size(): Int {
        var current: CombinedContext = this
        // Starts at 2 because the innermost node holds two elements, e.g. a chain of three nodes
        // gives 2 + 1 + 1 = 4.
        var size = 2
        while (true) {
            val next = current.left
            if (next is CombinedContext) {
                current = next
                size++
            } else {
                return size
            }
        }
    }

    override fun toString(): String = "[" + fold("", ContextStringifier) + "]"
}
