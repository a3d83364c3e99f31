/*
 * Annotation set over a Java annotation owner. Each Java annotation is converted into an
 * AnnotationInfo through h, a nullable memoized function created by the storage manager from a
 * LazyAnnotationLoader. Lookups by name and iteration both combine these conversions with
 * AnnotationMapper's mapped annotations.
 */
package quatevio

class LazyJavaAnnotations(
    val c: JavaTypeContext,
    val annotationOwner: AnnotationOwner
) : AnnotationSet {

    val h: NullableMemoizedFunction<JavaAnnotation, AnnotationInfo> =
        (c.components.storageManager as LockingStorageManager).createNullableMemoizedFunction(LazyAnnotationLoader(this))

    override operator fun get(fqName: FqName): AnnotationInfo? {
        val w = annotationOwner.findAnnotation(fqName)
        // The mapped lookup runs both when the owner lacks the annotation and when h returns null
        // for it.
        return if (w != null)
            h.invoke(w) ?: AnnotationMapper.findMappedAnnotation(fqName, annotationOwner, c)
        else
            AnnotationMapper.findMappedAnnotation(fqName, annotationOwner, c)
    }

    override fun hasAnnotation(fqName: FqName): Boolean = KotlinUtils.hasAnnotation(this, fqName)

    override fun isEmpty(): Boolean = annotationOwner.annotations.isEmpty() && !annotationOwner.hasAnnotations()

    override fun iterator(): Iterator<AnnotationInfo> {
        // Conversions that return null are dropped by filterNotNull, so iteration can yield fewer
        // items than the owner lists.
        val mapped = annotationOwner.annotations.asSequence().map(h)
        val deprecated = KotlinBuiltIns.FQ_NAMES.deprecated
        // The mapped deprecation annotation is appended; unresolved entries are dropped.
        return mapped.plus(AnnotationMapper.findMappedAnnotation(deprecated, annotationOwner, c))
            .filterNotNull()
            .iterator()
    }
}
