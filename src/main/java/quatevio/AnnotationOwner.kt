/*
 * Contract for elements carrying annotations, looked up by qualified name.
 */
package quatevio

interface AnnotationOwner : AnnotationBase {
    fun hasAnnotations(): Boolean

    fun findAnnotation(fqName: QualifiedName): AnnotationItem?

    val annotations: Collection<AnnotationItem>

}
