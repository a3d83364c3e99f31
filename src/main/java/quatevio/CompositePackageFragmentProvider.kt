/*
 * Merges several annotation sets into one, asking each delegate in list order.
 */
package quatevio

/**
 * Annotation set that delegates to a list of other ones.
 */
class CompositePackageFragmentProvider(private val delegates: List<AnnotationSet>) :
    AnnotationSet {
    constructor(vararg delegates: AnnotationSet) : this(delegates.asList())

    /**
     * Returns the first non-null match, and the lazy sequence stops asking delegates once one is
     * found.
     */
    override fun getAnnotation(fqName: FqName): AnnotationInfo? =
        delegates.asSequence()
            .mapNotNull { it.getAnnotation(fqName) }
            .firstOrNull()

    override fun hasAnnotation(fqName: FqName): Boolean = delegates.any { it.hasAnnotation(fqName) }

    /**
     * An empty delegate list also counts as empty, since all is true when there are no elements.
     */
    override fun isEmpty(): Boolean = delegates.all(AnnotationSet::isEmpty)

    /**
     * Yields every annotation of each delegate in order, lazily; an annotation present in several
     * delegates appears once per delegate.
     */
    override fun iterator(): Iterator<AnnotationInfo> =
        delegates
            .asSequence()
            .flatMap { it.asSequence() }
            .iterator()
}
