/*
 * Loads the given proto descriptor through the owner context's loader, resolving names with that
 * context's name resolver.
 */
package quatevio

class TypeLoader(private val owner: DescriptorOwner, private val descriptor: ProtoMessageLite) : Function0<Any?> {
    override fun invoke(): Any? {
        val context = owner.context
        return context.components.loader.load(descriptor, context.nameResolver)
    }
}
