package quatevio

class DescriptorChain(
    val parent: DescriptorChain?,
    val descriptor: DeclarationDescriptor,
    val arguments: List<TypeDescriptor>,
    val substitutions: Map<TypeParameterDescriptor, TypeDescriptor>
) {
    // Checks this link and then every parent link for the given descriptor.
    fun containsDescriptor(descriptor: DeclarationDescriptor): Boolean {
        // Walks up the parents recursively; a null parent ends the walk with false.
        return this.descriptor == descriptor || parent?.containsDescriptor(descriptor) ?: false;
    }
}
