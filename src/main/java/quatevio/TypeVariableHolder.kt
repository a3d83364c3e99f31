/*
 * Wraps a Java reflection type variable so it can act as an annotation owner. Hashing and equality
 * come from the wrapped variable, so two holders of the same variable are equal. Its name becomes
 * an identifier. Its element is the variable when that is an AnnotatedElement and null otherwise,
 * and it is never deprecated.
 */
package quatevio

import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable

class TypeVariableHolder(
    private val typeVariable: TypeVariable<*>
) : ReflectElement(), AnnotationOwner, CombinedCallbacks {

    override val element: AnnotatedElement?
        get() = typeVariable as? AnnotatedElement

    val identifier: Name
        get() = Name.identifier(typeVariable.name)

    override fun hashCode() = typeVariable.hashCode()

    override fun equals(other: Any?) = other is TypeVariableHolder && typeVariable == other.typeVariable

    override fun toString() = "${TypeVariableHolder::class.java.name}: $typeVariable"

    override fun isDeprecated(): Boolean = false
}
