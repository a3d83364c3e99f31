/*
 * Base for property accessor callables. container comes from property and isSuspend from
 * descriptor. A receiver is bound when it differs from CallableReference.NO_RECEIVER. caller is
 * always null.
 */
package quatevio

abstract class PropertyImplBase : CallableImpl<Any?>(), SuspendableFunction {

    override val container: DeclarationContainer
        get() = property.container

    override val isSuspend: Boolean get() = descriptor.isSuspend

    override val hasBoundReceiver: Boolean
        get() = property.receiver != CallableReference.NO_RECEIVER

    override val caller: CallableMember<*>?
        get() = null

    abstract val property: PropertyInfo

    abstract val descriptor: CallableDescriptor

}
