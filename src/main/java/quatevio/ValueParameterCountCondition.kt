/*
 * Check that passes only when the descriptor's i0() list has exactly valueCount entries.
 */
package quatevio

class ValueParameterCountCondition(private val valueCount: Int) :
        bw9("must have exactly $valueCount value parameters") {
    override fun c(functionDescriptor: yo8)
            = functionDescriptor.i0().size == valueCount
}
