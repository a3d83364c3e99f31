/*
 * Each call creates a new ModulePackageFragment from the module, its storage and the given name.
 */
package quatevio

class ModuleFragmentFactory(private val module: PackageFragmentModule) : Function1<FqName, Any> {
    override fun invoke(fqName: FqName): Any {
        return ModulePackageFragment(module, fqName, module.storage)
    }
}
