/*
 * Builds a named TypeScope over the member scopes of the given types, wrapping it in
 * IntersectionScope once two or more scopes remain.
 */
package quatevio

object ErrorFactory {

    @JvmStatic
    fun create(debugName: String, types: Collection<SimpleTypeBase>): TypeScope {
        val memberScopes = types.map { it.getScope() }
        val scopes = CoroutineExceptions.toScopeList(memberScopes)

        val scope = ScopeChain.create(debugName, scopes)
        if (scopes.size <= 1) {
            return scope
        } else {
            return IntersectionScope(debugName, scope)
        }
    }
}
