/*
 * A function object that ignores the descriptor it is given and always returns null.
 */
package quatevio

object NullReturningFunction : Function1<FunctionDescriptor, Any?> {
    override fun invoke(receiver: FunctionDescriptor): Any? {
         return null
    }
}
