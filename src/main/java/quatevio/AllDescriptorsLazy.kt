/*
 * Lazily returns every descriptor the owner scope contributes, with no kind or name filtering.
 */
package quatevio

class AllDescriptorsLazy(@JvmField val owner: ClassMemberScope) : () -> Any? {
    override fun invoke(): Any? {
        val kindFilter = KindFilter.ALL
        val nameFilter = NameFilters.ALL
        val location = LookupLocation.WHEN_GET_ALL_DESCRIPTORS
        return owner.contributedDescriptors(kindFilter, nameFilter, location)
    }
}
