/*
 * Invokes a reflected method with a fixed target supplied as its first argument, so callers pass
 * only the remaining arguments.
 */
package quatevio

import java.lang.reflect.Method
import java.lang.reflect.Type

class ReflectiveCall(
        method: Method,
        private val target: Any?
) : MethodCaller(method, false, parameterTypesAfterFirst(method)), BoundCaller {

    override fun call(args: Array<Any?>): Any? {
        checkArguments(args)
        // The bound target goes in front of the caller's arguments
        return callMethod(null, arrayOf(target, *args))
    }

    companion object {
        private fun parameterTypesAfterFirst(method: Method): Array<Type> {
            val genericParameterTypes = method.genericParameterTypes
            // With zero or one declared parameter the caller supplies nothing; for a method
            // declared (A, B, C) the expected types are (B, C).
            return if (genericParameterTypes.size <= 1) {
                arrayOf()
            } else {
                genericParameterTypes.copyOfRange(1, genericParameterTypes.size)
            }
        }
    }
}
