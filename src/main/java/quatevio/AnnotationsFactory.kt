/*
 * Builds annotation sets, reusing the shared EMPTY instance whenever the given list is empty.
 */
package quatevio

object AnnotationsFactory {
    val EMPTY: AnnotationSet = ir8()

    fun create(annotations: List<AnnotationInfo>): AnnotationSet {
        return if (annotations.isEmpty()) EMPTY else AnnotationsList(annotations)
    }
}
