/*
 * True only for types declared by a type parameter whose b() is a TypeAliasDescriptor.
 */
package quatevio

internal val TypeAliasParameterCheck = object : (ResolvedType) -> Boolean {
    override fun invoke(type: ResolvedType) =
        type.getConstructor().getDeclarationDescriptor().let {
            it is TypeParameterDescriptor && it.b() is TypeAliasDescriptor
        }
}
