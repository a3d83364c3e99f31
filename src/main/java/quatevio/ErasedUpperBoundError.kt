/*
 * On invocation, builds an error type that names the type parameter whose erased upper bound could
 * not be computed.
 */
package quatevio

class ErasedUpperBoundError(val typeParameter: TypeParameterInfo) : () -> ErrorSimpleType {
    override fun invoke() = ErrorUtils.createErrorType(
        "Can't compute erased upper bound of type parameter `$typeParameter`")
}
