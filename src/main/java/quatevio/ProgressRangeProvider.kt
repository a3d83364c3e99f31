/*
 * Each invocation combines the parent source's first and second values through
 * StdlibHelpers.combine.
 */
package quatevio

class ProgressRangeProvider(private val parent: ProgressRangeHolder) : Function0<Any?> {
    override fun invoke(): Any? {
        return StdlibHelpers.combine(parent.source.first(), parent.source.second())
    }
}
