/*
 * Supplies one synthetic member for the containing class: an open, protected, parameterless
 * function named clone that returns the built-in Any type.
 */
package quatevio

class CloneFunctionDescriptor(storageManager: StorageManager, containingClass: ClassDescriptor) : SyntheticFunctionDescriptor(storageManager, containingClass) {
    override fun createCloneFunctions(): List<FunctionDescriptor> {
        val c = containingClass
        val descriptor = SimpleFunctionDescriptorImpl.create(c, Annotations.EMPTY, CLONE_NAME, Kind.DECLARATION, SourceElement.NO_SOURCE)
        val receiver = c.thisAsReceiverParameter
        val empty = emptyList<Nothing>()
        // No extension receiver is set, and the class itself is the dispatch receiver.
        descriptor.initialize(null, receiver, empty, empty, c.builtIns.anyType, Modality.OPEN, Visibilities.PROTECTED)
        return listOf(descriptor)
    }

    companion object {
        @JvmField
        val CLONE_NAME: Name = Name.identifier("clone")

        @JvmField
        val INSTANCE: CloneFunctionDescriptor? = null
    }
}
