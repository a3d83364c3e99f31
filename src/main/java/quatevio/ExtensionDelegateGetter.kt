/*
 * Reads a property's delegate field reflectively for its bound or marker receiver. It rejects
 * non-extension properties and rethrows access failures as the delegate-access exception.
 */
package quatevio

import kotlin.reflect.full.IllegalPropertyDelegateAccessException

class ExtensionDelegateGetter(@JvmField val property: ExtensionPropertyImpl) : () -> Any? {
    override fun invoke(): Any? {
        val f = property.javaField
        val receiver = Helpers.receiverFor(property.boundReceiver, property.descriptor)
        try {
            // The marker receiver together with a missing extension receiver parameter means the
            // property is not an extension.
            if (receiver === PropertyImpl.EXTENSION_RECEIVER_MARKER &&
                (property.descriptor as PropertyDescriptorImpl).extensionReceiverParameter == null) {
                throw RuntimeException("'$property' is not an extension property and thus getExtensionDelegate() is " +
                                               "not going to work, use getDelegate() instead")
            }
            // Gives null when the property has no backing Java field.
            return f?.get(receiver)
        } catch (e: IllegalAccessException) {
            throw IllegalPropertyDelegateAccessException(e)
        }
    }

}
