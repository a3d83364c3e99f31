package quatevio

import androidx.arch.core.util.Function as Mapper
class ValueExtractor<I, O> : Mapper<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        // Throws ClassCastException unless o is a Pair whose first is a Message3 or null.
        return (o as Pair<*, *>).first as Message3?
    }
}
