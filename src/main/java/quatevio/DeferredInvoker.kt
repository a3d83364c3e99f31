/*
 * Defers a call: each invoke reads the owner's current arguments, then calls it.
 */
package quatevio

class DeferredInvoker(private val owner: CallOwner) : Function0<Any?> {
    override fun invoke(): Any? {
        return owner.callWith(owner.arguments.toCallArguments())
    }
}
