/*
 * Annotation set that returns VALUE_PARAMETER only for the one FqName given. It iterates as empty,
 * yet isEmpty reports false.
 */
package quatevio

class SingleFqNameAnnotations(private val fqNameToMatch: FqName) : AnnotationSet {
    override fun iterator(): Iterator<AnnotationInfo> = emptyList<AnnotationInfo>().iterator()

    override fun getAnnotation(fqName: FqName): AnnotationInfo? = if (fqName == fqNameToMatch) VALUE_PARAMETER else null
    override fun isEmpty(): Boolean = false
}
