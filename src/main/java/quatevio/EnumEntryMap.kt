/*
 * Builds a map from field name to field for the enum-constant fields of the owner's reflected
 * class.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class EnumEntryMap(val owner: JavaClassMemberScope) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = (owner.jClass as ReflectedJavaClass).fields
            .filter { it.member.isEnumConstant }
            .associateBy { it.name }
}
