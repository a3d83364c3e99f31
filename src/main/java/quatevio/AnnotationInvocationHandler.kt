/*
 * Acts as the handler behind an annotation proxy and dispatches calls by method name alone.
 * annotationType is returned as stored, toString and hashCode come from lazy values computed once
 * on first use, and an equals call with exactly one argument goes to EqualsHelper. Any other name
 * is answered from memberValues.
 */
package quatevio

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.reflect.KProperty

internal class AnnotationInvocationHandler(
        private val annotationType: Class<*>,
        private val toStringValue: Lazy<String>,
        @Suppress("UNUSED_PARAMETER") toStringFallback: KProperty<*>?,
        private val hashCodeValue: Lazy<Int>,
        @Suppress("UNUSED_PARAMETER") hashCodeFallback: KProperty<*>?,
        private val equalsHelper: EqualsHelper,
        private val memberValues: Map<String, Any>
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
        return when (method.name) {
            "annotationType" -> annotationType
            "toString" -> toStringValue.value
            "hashCode" -> hashCodeValue.value
            else -> {
                if (method.name == "equals" && args != null && args.size == 1) {
                    equalsHelper.isEqualTo(args.single())
                } else {
                    // Names missing from memberValues end in FatalMessageError, and that includes
                    // an equals call with no arguments or more than one.
                    if (!memberValues.containsKey(method.name)) {
                        throw FatalMessageError("Method is not supported: $method (args: ${(args ?: emptyArray<Any>()).toList()})")
                    }

                    memberValues[method.name]
                }
            }
        }
    }
}
