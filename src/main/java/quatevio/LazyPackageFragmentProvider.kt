/*
 * Supplies Java package fragments by package name, building each one lazily and memoizing it in a
 * cache keyed by FqName. Later lookups for the same name go through that cache.
 */
package quatevio

import kotlin.collections.listOfNotNull

class LazyPackageFragmentProvider(components: JavaComponents) : SearchSource {
    /**
     * Uses a null type-parameter resolver; this context's storage also backs the fragment cache
     * below.
     */
    val context: JavaTypeContext = JavaTypeContext(components, NullTypeParameterResolver, LazyHolder(null))
    val packageFragments: MemoizedCache<FqName, LazyJavaPackageFragment> =
        MemoizedCacheImpl<FqName, LazyJavaPackageFragment>(
            context.components.storage as StorageManager,
            StorageManager.noLock(),
            null
        )

    /**
     * Gives an empty list when no fragment exists for the name, and otherwise a one-element list.
     */
    override fun findMatches(fqName: FqName): List<LazyJavaPackageFragment> {
        return listOfNotNull(getPackageFragment(fqName))
    }

    fun getPackageFragment(fqName: FqName): LazyJavaPackageFragment? {
        val ew = PackageSourceHolder(fqName)
        // ProviderLambda builds a fragment only when the name is not cached yet, and the result
        // may be null.
        return (packageFragments as MemoizedCacheImpl<FqName, LazyJavaPackageFragment>)
            .computeIfAbsent(fqName, ProviderLambda(this, ew))
    }

    override fun filterChildren(fqName: FqName, nameFilter: UnaryFunction<Any, Boolean>): Collection<FqName> {
        val d = getPackageFragment(fqName)
        // Returns every sub-package name the fragment reports without consulting nameFilter, or an
        // empty list when there is no fragment.
        return d?.subPackages?.invoke() ?: emptyList()
    }
}
