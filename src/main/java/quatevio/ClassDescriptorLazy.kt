/*
 * Builds a new abstract interface class descriptor on each call, with the built-in Any type as its
 * only supertype, in a container made by the owner's factory.
 */
package quatevio

class ClassDescriptorLazy(
    private val owner: DescriptorOwner,
    private val storage: StorageManager
) : Function0<SyntheticClassDescriptor> {

    override fun invoke(): SyntheticClassDescriptor {
        val desc = SyntheticClassDescriptor(
            owner.containerFactory.invoke(owner.module),
            DescriptorOwner.CLASS_NAME,
            Modality.ABSTRACT,
            ClassKind.INTERFACE,
            listOf(owner.module.builtIns().anyType()),
            SourceElement.NONE,
            false,
            storage
        )

        // The member scope is attached after construction because it needs the finished
        // descriptor.
        desc.initialize(SyntheticMemberScope(storage, desc), emptySet(), null)

        return desc
    }
}
