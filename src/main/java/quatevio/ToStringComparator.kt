/*
 * Orders items by their toString text, and any non-RenderedItem fails the cast.
 */
package quatevio

import java.util.Comparator

internal class ToStringComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
            compareValues((a as RenderedItem).toString(), (b as RenderedItem).toString())
}
