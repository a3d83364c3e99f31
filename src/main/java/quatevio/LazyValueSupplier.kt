/*
 * Computes a TypeDeclaration on each call by resolving the holder's current descriptor in default
 * mode, against a context that pairs the owner with that same descriptor.
 */
package quatevio

internal class LazyValueSupplier(
    private val stateHolder: StateHolder,
    private val owner: Owner,
) : () -> TypeDeclaration {
    override operator fun invoke(): TypeDeclaration {
        // The cast throws if the descriptor value is not a DefinitelyNotNullDescriptorWrapper.
        val origin =
            stateHolder.descriptor.value as DefinitelyNotNullDescriptorWrapper
        return origin.resolveWith(
            ResolutionMode.DEFAULT,
            DescriptorContext(
                owner,
                stateHolder.descriptor.value as DefinitelyNotNullDescriptorWrapper
            )
        ).compute()
    }
}
