/*
 * Looks up members by name in the given scope, tagged WHEN_GET_SUPER_MEMBERS.
 */
package quatevio

class SuperMembersGetter(val name: DescriptorModality) : (ResolveScope) -> Object? {
  override fun invoke(scope: ResolveScope): Object? {
    return scope.getMembers(name, LookupReason.WHEN_GET_SUPER_MEMBERS)
  }
}
