/*
 * Adds operations to the type system context: bound selection, nullability, annotation and
 * captured-star checks, and conversion between constructors, simple type arguments and types.
 */
package quatevio

interface TypeCheckerContext : TypeSystemContext {
    fun lowerBoundOrSelf(type: KotlinTypeMarker): KotlinTypeMarker
    fun upperBoundOrSelf(type: KotlinTypeMarker): KotlinTypeMarker
    fun hasAnnotationOf(type: KotlinTypeMarker, fqName: FqName): Boolean
    fun isCapturedStarType(type: TypeConstructorMarker): Boolean
    fun isMarkedNullable(type: KotlinTypeMarker): Boolean
    fun toSimpleTypeArgs(type: TypeConstructorMarker): EmptyMarker5
    fun toTypeWithArgs(simpleType: EmptyMarker5): KotlinTypeMarker
}
