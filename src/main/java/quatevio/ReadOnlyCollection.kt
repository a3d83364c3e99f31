/*
 * Base for collections that read like a MutableCollection but refuse every change, each mutator
 * throwing UnsupportedOperationException. Subclasses supply getCount and an iterator; size and
 * isEmpty both come from getCount, and contains walks the iterator.
 */
package quatevio

abstract class ReadOnlyCollection<E> : MutableCollection<E>, af8 {
    override fun isEmpty(): Boolean = getCount() == 0

    abstract fun getCount(): Int

    final override val size: Int
        get() = getCount()

    override fun add(element: E): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun addAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun clear() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun remove(element: E): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    /**
     * Matches with ==, so equals decides, and a null element matches a null entry.
     */
    override fun contains(element: E): Boolean {
        if (isEmpty()) return false
        for (i in this) if (i == element) return true
        return false
    }

    /**
     * An empty argument is always contained; otherwise the scan stops at the first element not
     * found, running one full contains pass per element.
     */
    override fun containsAll(elements: Collection<E>): Boolean {
        if (elements.isEmpty()) return true
        for (element in elements) if (!contains(element)) return false
        return true
    }

    /**
     * A collection that holds itself prints "(this Collection)" there instead of calling its own
     * toString without end.
     */
    override fun toString(): String = Maps.joinToString(this, ", ", "[", "]", transform = { it: Any? -> if (it === this) "(this Collection)" else it.toString() })

    fun toArray(): Array<Any?> = ee8.a(this)

    @Suppress("UNCHECKED_CAST")
    fun <T> toArray(array: Array<T>): Array<T> = ee8.b(this, array) as Array<T>

}
