/*
 * A check that passes a function only when it has no value parameters.
 */
package quatevio

object NoValueParametersCheck : CheckBase("must have no value parameters") {
    override fun isApplicable(functionDescriptor: FunctionDescriptor): Boolean {
        return functionDescriptor.valueParameters.isEmpty()
    }
}
