package quatevio

/**
 * Checks that the given function declaration has at least
 * [minCount] value parameters.
 *
 * @param[minCount] the least amount of value parameters
 */
class MinValueParameterCheck(
    val minCount: Int
) : ParameterCheck(
    "must have at least $minCount value parameter${if (minCount > 1) "s" else ""}"
) {
    /**
     * The bound is inclusive: minCount 2 accepts exactly two value parameters.
     */
    override fun invoke(functionDescriptor: FunctionDescriptor): Boolean {
        return functionDescriptor.valueParameters.size >= minCount
    }
}
