/*
 * Type wrapper backed by a delegate: nullability changes go through the delegate, and new
 * annotation sets are wrapped in AnnotatedDelegatedType.
 */
package quatevio

abstract class DelegatingSimpleType(delegate: KotlinType) : DelegatingKotlinType() {

    override val delegate: KotlinType = delegate
    /**
     * Returns this when the nullability already matches; otherwise returns the delegate's variant
     * with this type's annotations reapplied.
     */
    override fun makeNullableWithDelegate(boolean: Boolean): KotlinType =
        if (boolean == isMarkedNullable) this else delegate.makeNullableWithDelegate(boolean).replaceAnnotationsWithDelegate(annotations)
    /**
     * Compares by identity, so an equal but distinct annotation set still produces a new wrapper.
     */
    override fun replaceAnnotationsWithDelegate(newAnnotations: AnnotationSet): KotlinType =
        if (newAnnotations !== annotations) AnnotatedDelegatedType(this, newAnnotations) else this
    override fun makeNullable(z: Boolean): AbstractSimpleType = makeNullableWithDelegate(z)
    override fun replaceAnnotations(newAnnotations: AnnotationSet): AbstractSimpleType =
        if (newAnnotations !== annotations) AnnotatedDelegatedType(this, newAnnotations) else this
}
