/*
 * Type contract extending ro8: dependencies, member lookup and scope, name filtering, visitor
 * dispatch and a subtype test.
 */
package quatevio

interface TypeDeclaration : ro8 {
    fun getDependencies(): List<TypeDeclaration>
    fun findMember(marker: wc9): op8?
    fun <T> accept(visitor: cp8<T>): T
    fun getMemberScope(): mm8
    fun getFilteredNames(name: wc9, position: td8<in zc9, Boolean>): Collection<wc9>
    fun isSubtypeOf(subtype: TypeDeclaration): Boolean
}
