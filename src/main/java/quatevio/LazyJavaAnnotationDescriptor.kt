package quatevio

open class LazyJavaAnnotationDescriptor(
    c: JavaTypeContext,
    javaAnnotation: Annotation2?,
    override val fqName: FqName
) : AnnotationInfo, SelectionStateHolder {

    override val source: SourceElement =
        javaAnnotation?.let { c.components.sourceElementFactory.source(it) } ?: SourceElement.NO_SOURCE

    /**
     * Computed on first access through the storage's lazy value, not at construction.
     */
    override val type: SimpleType by c.components.storage.createLazyValue(AnnotationTypeComputation(this, c))

    /**
     * Null when there is no annotation or it has no arguments.
     */
    val firstArgument = javaAnnotation?.arguments?.firstOrNull()

    /**
     * Always empty, whatever arguments the annotation has.
     */
    override val allValueArguments: Map<Name, ConstantValue<*>>
        get() = emptyMap()
    override val isIdeOnly: Boolean = false
}
