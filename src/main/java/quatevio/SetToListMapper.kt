/*
 * Copies a set into a new mutable list in the set's iteration order.
 */
package quatevio

import androidx.arch.core.util.Function as Mapper
internal class SetToListMapper<I, O> : Mapper<Set<I?>, List<I?>> {

    override fun apply(i: Set<I?>): MutableList<I?> {
        return i.toMutableList()
    }
}
