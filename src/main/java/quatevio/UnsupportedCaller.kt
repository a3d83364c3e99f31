/*
 * A caller for declarations that cannot be invoked: call always throws, there is no member or
 * parameter type, and the return type is void.
 */
package quatevio

import java.lang.reflect.Member
import java.lang.reflect.Type

internal object UnsupportedCaller : CallableMember {
    override fun call(args: Array<Any?>): Nothing? =
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")

    override val member: Member?
        get() = null

    override val parameterTypes: List<Type>
        get() = emptyList()

    override val returnType: Type
        get() = Void.TYPE
}
