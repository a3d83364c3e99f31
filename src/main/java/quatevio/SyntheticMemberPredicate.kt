/*
 * Predicate that is true only for reflected members that are synthetic.
 */
package quatevio

import java.lang.reflect.Member

object SyntheticMemberPredicate : Function1<Member, Boolean> {
    override fun invoke(member: Member): Boolean = member.isSynthetic
}
