/*
 * Zero-argument lambda that throws NullPointerException when the owner's resolver has no package
 * part provider, and otherwise returns an empty read-only list.
 */
package quatevio

import kotlin.jvm.internal.Lambda

internal class LazyPackageMembersInvoker(private val owner: PackageMembersOwner) : Lambda<List<String>>(0), () -> List<String> {
    override fun invoke(): List<String> {
        val packagePartProvider = owner.resolverContext.components.packagePartProvider
        val packageFqName = owner.fqName.asString()
        if (packagePartProvider as StubPackagePartProvider? == null) throw NullPointerException()

        // No package parts are known for any package name
        return ArrayList<String>().toList()
    }
}
