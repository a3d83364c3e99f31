/*
 * Merges several SearchSource instances into one. Matches are concatenated in provider order with
 * duplicates kept, while child names are gathered into a set so each appears once.
 */
package quatevio

class CompositePackageProvider(val providers: List<SearchSource>) : SearchSource {
  override fun findMatches(fqName: FqName): List<MemberScopeHolder> {
    return this.providers
      .flatMap { it.findMatches(fqName) }
      .toList()
  }

  override fun filterChildren(fqName: FqName, nameFilter: Function1<DescriptorModality, Boolean>): Collection<FqName> {
    return providers
      .flatMapTo(HashSet<FqName>()) { it.filterChildren(fqName, nameFilter) }
  }
}
