/*
 * Looks up an enum entry by name. If the entry exists, it creates the entry's descriptor with
 * lazily computed annotations, using the class's storage manager. Unknown names return null.
 */
package quatevio

class LazyPropertyLambda(
    private val context: EnumEntries,
) : Function1<DescriptorModality, EnumEntryDescriptor?> {
    override fun invoke(name: DescriptorModality): EnumEntryDescriptor? {
        val proto = context.entriesByName[name] ?: return null
        return EnumEntryDescriptor.create(
            context.classProto.context.components.storageManager,
            context.classProto,
            name,
            context.classNames,
            LazyAnnotations(
                context.classProto.context.components.storageManager,
                EnumEntryAnnotationsLambda(proto, this, name)
            ),
            SourceElement.NONE
        )
    }
}
