/*
 * Returns a holder's scope. The holder must be a MemberScopeHolderImpl.
 */
package quatevio

object ExtractFieldLambda : Function1<MemberScopeHolder, Any?> {

    override fun invoke(holder: MemberScopeHolder): Any? {
        return (holder as MemberScopeHolderImpl).scope
    }
}
