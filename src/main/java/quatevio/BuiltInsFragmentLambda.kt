/*
 * Builds a BuiltInsPackageFragment on demand from the holder's built-ins module and the given
 * storage manager, passing this lambda into the extension resolver and platform dependencies it
 * creates.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class BuiltInsFragmentLambda(
    private val holder: BuiltInsHolder,
    private val storage: StorageManager,
) : Lambda<BuiltInsPackageFragment>(0), () -> BuiltInsPackageFragment {
    public override fun invoke(): BuiltInsPackageFragment {
        val async: Any = BuiltInsPackageFragment.Companion
        val module: ModuleData = holder.builtInsModule
        return BuiltInsPackageFragment(
            module,
            storage,
            ExtensionResolver(this),
            PlatformDependencies(this)
        )
    }
}
