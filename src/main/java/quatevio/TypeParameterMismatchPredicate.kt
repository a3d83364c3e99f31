package quatevio

/**
 * True when the type is not an error type and is a type parameter declared somewhere other than [typeParameter].
 */
class TypeParameterMismatchPredicate(
    val typeParameter: TypeParameterDescriptor
) : Function1<AbstractSimpleType, Boolean> {

    override fun invoke(type: AbstractSimpleType): Boolean {
       return !type.isError() && with(type.constructor) {
            val descriptor = declarationDescriptor
            descriptor is TypeParameterDescriptorImpl && descriptor.containingDeclaration != typeParameter
        }
    }
}
