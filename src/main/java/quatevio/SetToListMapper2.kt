/*
 * Lists a set's elements in its iteration order; the elements are cast rather than converted, and
 * a null set makes the cast throw.
 */
package quatevio

import androidx.arch.core.util.Function as Mapper
class SetToListMapper2<I, O> : Mapper<Set<@JvmSuppressWildcards I>?, List<@JvmSuppressWildcards O>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Set<@JvmSuppressWildcards I>?): List<@JvmSuppressWildcards O> {
        return (input as Set<*>).toList() as List<O>
    }
}
