package quatevio

/**
 * A value paired with its index.
 *
 * @param index the index of this value.
 */
data class IndexedValue<out T>(val index: Int, val value: T)
