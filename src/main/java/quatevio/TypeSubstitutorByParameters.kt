/*
 * Substitution that replaces only the listed type constructors, each with a projection of its own
 * type parameter, and returns null for any other key.
 */
package quatevio

/**
 * Maps each listed type constructor to a projection of its type parameter.
 */
class TypeSubstitutorByParameters(private val parameters: List<TypeConstructor>) :
    TypeSubstitution() {
    override fun get(key: TypeConstructor): TypeDescriptor? {
        return if (parameters.contains(key)) {
            // A listed constructor must declare a type parameter: a null declaration throws
            // NullPointerException, and any other kind of declaration fails the cast.
            val declaration = key.declarationDescriptor()
                ?: throw NullPointerException("null cannot be cast to non-null type org.jetbrains.kotlin.descriptors.TypeParameterDescriptor")
            val descriptor = declaration as TypeParameterDescriptor
            TypeProjections.projectionOf(descriptor)
        } else {
            null
        }
    }
}
