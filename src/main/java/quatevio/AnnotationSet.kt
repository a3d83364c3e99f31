/*
 * Iterable set of annotation entries that can be checked for emptiness and looked up by qualified
 * name.
 */
package quatevio

public interface AnnotationSet : Iterable<AnnotationInfo>, ListenerMarker {

    public fun isEmpty(): Boolean
    public fun hasAnnotation(fqName: FqName): Boolean
    public fun getAnnotation(fqName: FqName): AnnotationInfo?

    companion object {
        val EMPTY: AnnotationsFactory = AnnotationsFactory
    }
}
