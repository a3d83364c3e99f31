/*
 * Builds a JVM-style constructor descriptor by joining each parameter type's asString output
 * inside "<init>(" and ")V"; with no parameters it gives "<init>()V".
 */
package quatevio

import java.lang.reflect.Constructor

class ConstructorSignatureDescriptor(
    val constructor: Constructor<*>
) : SignatureDescriptor() {
    override fun asString(): String = constructor.parameterTypes.joinToString(
        separator = "",
        prefix = "<init>(",
        postfix = ")V",
        transform = Class<*>::asString
    )
}
