/*
 * A package fragment whose member scope is always the shared EmptyMembersProvider.
 */
package quatevio

internal class EmptyPackageFragment(
    module: TypeDeclaration,
    fqName: FqName
) : PackageFragmentBase(module, fqName) {

    override fun getMemberScope(): MembersProvider = EmptyMembersProvider

}
