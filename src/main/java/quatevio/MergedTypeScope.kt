/*
 * Builds one member scope from the member scopes of several types. When there are two or more, the
 * composite is wrapped so that functions, properties and classifier descriptors pass through
 * filterBy with FunctionFilter, PropertyFilter or ClassifierFilter. The private constructor leaves
 * createChainedScope as the way to get an instance.
 */
package quatevio

class MergedTypeScope private constructor(
    debugName: String,
    override val scope: MemberScope
) : BaseMemberScope() {

    override fun functions(
        name: DescriptorModality,
        location: LookupLocation
    ): Collection<SimpleFunctionDescriptor> =
        super.functions(name, location).filterBy(FunctionFilter)

    override fun descriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (DescriptorModality) -> Boolean
    ): Collection<DeclarationDescriptor> {
        // Splits the results into DescriptorOwner items, which ClassifierFilter filters, and the
        // rest, which pass unchanged; the filtered owners come first, so the original order is not
        // kept.
        return super.descriptors(kindFilter, nameFilter)
            .partition { it is DescriptorOwner }
            .let { parts ->
                parts.first.map { it as DescriptorOwner }
                    .filterBy(ClassifierFilter) + parts.second
            }
    }

    override fun properties(
        name: DescriptorModality,
        location: LookupLocation
    ): Collection<PropertyDescriptor> =
        super.properties(name, location).filterBy(PropertyFilter)

    companion object {

        @JvmStatic
        fun createChainedScope(
            message: String,
            types: Collection<SimpleTypeBase>
        ): MemberScope {
            // Collects each type's memberScope in the order of types.
            val scope = types.mapTo(ArrayList<MemberScope>(types.size)) {
                it.memberScope
            }.toList()
            // No types give EmptyMembersProvider, one type gives its own scope, and three types
            // give a CompositeMemberScope of all three.
            val result = when (scope.size) {
                0 -> EmptyMembersProvider
                1 -> scope[0]
                else -> CompositeMemberScope(message, scope.toTypedArray())
            }
            // Only the composite case is wrapped, so zero or one type is returned without
            // filtering.
            return if (scope.size <= 1) result
            else MergedTypeScope(message, result)
        }
    }
}
