/*
 * Accepts a function descriptor only when it declares exactly one value parameter.
 */
package quatevio

object SingleValueParameterChecker: ParameterChecker("must have a single value parameter",null) {
    override fun isApplicable(functionDescriptor: FunctionDescriptor): Boolean =
        functionDescriptor.valueParameters.size == 1
}
