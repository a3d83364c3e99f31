/*
 * Wraps a fixed list of annotation records as an AnnotationSet. Iteration, emptiness and text come
 * straight from the list, and lookups by qualified name go through the shared Helpers with this
 * set.
 */
package quatevio

class AnnotationsList(
    private val annotations: List<AnnotationInfo>,
) : AnnotationSet {
    override fun getAnnotation(fqName: FqName): AnnotationInfo? {
        return Helpers.findAnnotation(this, fqName)
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        return Helpers.hasAnnotation(this, fqName)
    }

    override fun isEmpty(): Boolean {
        return annotations.isEmpty()
    }

    override fun iterator(): Iterator<AnnotationInfo> {
        return annotations.iterator()
    }

    override fun toString(): String {
        return annotations.toString()
    }
}
