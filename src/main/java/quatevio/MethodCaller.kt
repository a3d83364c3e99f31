/*
 * Calls a reflected Method with an instance and arguments. The declaring class is given as the
 * instance type only for non-static methods, and void results come back as Unit.
 */
package quatevio

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Type

internal abstract class MethodCaller(
    method: Method,
    requiresInstance: Boolean = !Modifier.isStatic(method.modifiers),
    parameterTypes: Array<Type> = method.genericParameterTypes
) : CallerBase<Method>(
    method,
    method.genericReturnType,
    if (requiresInstance) method.declaringClass else null,
    parameterTypes,
    null
) {
    /**
     * Method.invoke yields null for void methods, so this flag lets the call return Unit instead.
     */
    private val returnsVoid = returnType == Void.TYPE

    final override fun call(instance: Any?, args: Array<Any?>): Any? {
        val result = member.invoke(instance, *args)
        return if (returnsVoid) Unit else result
    }
}
