/*
 * Formats a Set's size as "n/2", so three elements give "3/2". Input that is not a Set fails the
 * cast.
 */
package quatevio

import androidx.arch.core.util.Function

class SetSizeFormatter2<I : Any?, O : Any?> : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        val size = (o as Set<*>).size
        return "$size/2"
    }
}
