package quatevio

class FunctionClassSupertypes(storageManager: StorageManager, containingClass: FunctionClassDescriptor) :
    FunctionsMemberScope(storageManager, containingClass) {
    /**
     * Depends on the declaration order of functionKind's enum: reordering it changes which kinds
     * get invoke and which flag.
     */
    override fun computeSupertypes(): List<MemberFunction> {
        val functionClass = containingClass as FunctionClassDescriptor
        // The first two function kinds each get one invoke function, differing in the flag.
        return when (functionClass.functionKind.ordinal) {
            0 -> listOf(InvokeDescriptor.create(functionClass,
                false))
            1 -> listOf(InvokeDescriptor.create(functionClass,
                true))
            else -> emptyList()
        }
    }
}
