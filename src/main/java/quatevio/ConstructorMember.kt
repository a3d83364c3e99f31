/*
 * Presents a reflected constructor as a member, exposing the constructor and each of its type
 * variables wrapped in TypeVariableHolder.
 */
package quatevio

import java.lang.reflect.Constructor
import java.lang.reflect.Member

class ConstructorMember(private val member: Constructor<*>) : MemberBase(), CompositeDataSource, TypeParametersOwner {

    override fun getTypeParameters(): List<TypeVariableHolder> = member.typeParameters.map { TypeVariableHolder(it) }

    override fun getMember(): Member {
        return member
    }
}
