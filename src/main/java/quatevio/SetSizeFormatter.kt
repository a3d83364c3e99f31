/*
 * Formats a set's size out of a fixed three, so two elements give 2/3.
 */
package quatevio

import androidx.arch.core.util.Function as Mapper
class SetSizeFormatter<I, O> : Mapper<Set<*>, String> {
    override fun apply(input: Set<*>): String = "${input.size}/3"
}
