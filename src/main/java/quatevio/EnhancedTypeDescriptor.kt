/*
 * A singleton annotation entry that acts only as a tag. Reading its type, source or argument
 * values throws IllegalStateException, and toString returns a fixed label.
 */
package quatevio

object EnhancedTypeDescriptor : AnnotationEntry {
    override val type: SimpleTypeBase
        get() = fail()
    override val source: DescriptorSource
        get() = fail()
    override val allValueArguments: Map<DescriptorName, ConstValue<*>>
        get() = fail()
    /**
     * Declared as Nothing, so every getter can use it as its body whatever type that getter
     * declares.
     */
    fun fail(): Nothing {
        throw IllegalStateException("No methods should be called on this descriptor. Only its presence matters")
    }

    override fun getFqName(): QualifiedName? {
        return DescriptorHelpers.fqNameOf(this)
    }

    override fun toString(): String {
        return "[EnhancedType]"
    }
}
