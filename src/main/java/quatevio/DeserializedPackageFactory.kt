/*
 * Builds a package fragment for a name by loading its resource, but only under the built-ins
 * package. Other names, or a missing resource, give null.
 */
package quatevio

internal class DeserializedPackageFactory(context: DeserializationContext) : (FqName) -> DeserializedPackageFragment? {
    val context = context
    override fun invoke(fqName: FqName): DeserializedPackageFragment? {
        // The resource source is cast to BuiltInsResourceSource here.
        val input = if (fqName.startsWith(StringTypeProvider.builtInsPackageName))
            (context.resourceSource as BuiltInsResourceSource).resourceLoader.loadResource(BuiltInsPaths.instance.resourcePath(fqName))
        else null
        val fragment = if (input != null)
            DeserializedPackageFragment.create(fqName, context.storageManager, context.module, input, false)
        else null
        // Only a created fragment is initialized with the shared components.
        fragment?.initialize(context.components)
        return fragment
    }
}
