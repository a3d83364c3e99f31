/*
 * Wraps another TypeMapper and forwards nearly every query to it. Projected types are passed
 * through captureProjection with the key's type parameter, and isDefinitelyNotNull returns the
 * approximateCaptured flag.
 */
package quatevio

class DelegatingTypeSubstitution(
    typeMapper: TypeMapper,
    @JvmField val approximateCaptured: Boolean,
    @JvmField val substitution: TypeMapper
) : TypeMapper() {
    public override fun isEmpty(): Boolean = substitution.isEmpty()

    /**
     * If the key's declaration is not a type parameter, the safe cast passes null. A null
     * projection from the delegate is returned without capturing.
     */
    public override fun projectType(key: KotlinType): TypeDescriptor? = substitution.projectType(key)?.let {
        TypeFactory.captureProjection(
            it,
            key.constructor.declarationDescriptor as? TypeParameterDescriptor
        )
    }

    public override fun filterAnnotations(annotations: AnnotationSet): AnnotationSet = substitution.filterAnnotations(annotations)

    public override fun isDefinitelyNotNull(): Boolean = approximateCaptured

    public override fun isFlexibleAllowed(): Boolean = substitution.isFlexibleAllowed()

    public override fun transformTopLevelType(topLevelType: KotlinType, position: TypePosition): KotlinType = substitution.transformTopLevelType(topLevelType, position)
}
