package quatevio

import java.lang.reflect.Method

class ClassMethodsDescriptor(val jClass: Class<*>) : ClassDescriptor() {
    /**
     * Sorted by name so the signature is stable; declaredMethods returns methods in no fixed
     * order.
     */
    private val methods: List<Method> = jClass.declaredMethods.sortedBy { it.name }

    // Constructor descriptor whose parameters are the return types of the declared methods
    override fun signature(): String = methods.joinToString(prefix = "<init>(", separator = "", postfix = ")V",
            transform = { method -> method.returnType.desc })
}
