/*
 * Sealed simple-type base whose subclasses produce a type with new annotations, nullability or
 * substitution, while makeNullable returns the same instance.
 */
package quatevio

sealed class AbstractSimpleType : SimpleTypeBase() {

    abstract fun withAnnotations(newAnnotations: AnnotationSet): AbstractSimpleType

    final override fun makeNullable(): AbstractSimpleType = this
    abstract fun withNullability(newNullability: Boolean): AbstractSimpleType

    abstract fun withSubstitution(substitution: TypeSubstitution): AbstractSimpleType
}
