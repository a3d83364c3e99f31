/*
 * Converts a set into a list of its elements in iteration order.
 */
package quatevio

import androidx.arch.core.util.Function as Mapper
class SetToListFunction<I, O> : Mapper<Set<O>, List<O>> {


    override fun apply(input: Set<O>): List<O> {
        return input.toList()
    }
}
