/*
 * Extends no8 with read access to a member scope of type gk9.
 */
package quatevio

internal interface MemberScopeHolder : no8 {
    val memberScope: gk9
}
