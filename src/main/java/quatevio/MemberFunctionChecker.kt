/*
 * Check that passes only for functions that have a dispatch receiver. It is shared through a
 * single static instance.
 */
package quatevio

class MemberFunctionChecker :
    NamedRenderable("must be a member function") {

    companion object {
        @JvmField
        val instance = MemberFunctionChecker()
    }

    override fun render(functionDescriptor: FunctionDescriptor): Boolean {
        return functionDescriptor.dispatchReceiverParameter != null
    }
}
