/*
 * Wraps an annotation set so that only annotations whose qualified name passes the filter show
 * through lookups, emptiness checks and iteration.
 */
package quatevio

class FqNameFilteredScope(
    private val delegate: AnnotationSet,
    private val fqNameFilter: (FqName) -> Boolean
) : AnnotationSet {
    // When set, isEmpty reports the inverse of whether any annotation passes the filter
    private val negateEmptiness: Boolean = false

    /**
     * A name the filter rejects yields null without consulting the delegate.
     */
    override fun getAnnotation(fqName: FqName): AnnotationInfo? {
        return if (fqNameFilter(fqName)) {
            delegate.getAnnotation(fqName)
        } else null
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        return if (fqNameFilter(fqName)) {
            delegate.hasAnnotation(fqName)
        } else false
    }

    override fun isEmpty(): Boolean {
        val anyMatches = delegate.any { filterAnnotation(it) }
        return if (negateEmptiness) !anyMatches else anyMatches
    }
    /**
     * Each call builds a new filtered list from the delegate's current contents.
     */
    override fun iterator() = delegate.filter { filterAnnotation(it) }.iterator()

    /**
     * An annotation with a null fqName is always excluded, whatever the filter.
     */
    private fun filterAnnotation(annotation: AnnotationInfo): Boolean {
        val fqName = annotation.fqName
        return fqName != null && fqNameFilter(fqName)
    }
}
