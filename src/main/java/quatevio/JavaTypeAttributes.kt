/*
 * Describes how a Java type is used, with its flexibility, annotation-parameter flag and optional
 * type-parameter bound.
 */
package quatevio

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsageKind,
    val flexibility: FlexibilityKind = FlexibilityKind.INFLEXIBLE,
    val isForAnnotationParameter: Boolean = false,
    val upperBoundOfTypeParameter: TypeParameterRef? = null
) {

    /**
     * Builds a new instance that changes only flexibility and keeps the other three fields; the
     * receiver is left as it was.
     */
    fun withFlexibility(flexibility: FlexibilityKind): JavaTypeAttributes {
        return JavaTypeAttributes(
            howThisTypeIsUsed, flexibility, isForAnnotationParameter, upperBoundOfTypeParameter)
    }

}
