/*
 * Finds scope holders for a name and lists child names filtered by modality.
 */
package quatevio

public interface SearchSource {
    public fun findMatches(callback: FqName): List<MemberScopeHolder>
    public fun filterChildren(name: FqName, callback: (DescriptorModality) -> Boolean): Collection<FqName>
}
