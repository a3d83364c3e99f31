/*
 * Returns a value chosen by kind: 0 reads the singleton instance of an object class through
 * reflection, 1 returns the stored value unchanged.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class ObjectInstanceGetter(val kind: Int, val value: Any?) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> (value as KClassReflection.ClassData).let { enumEntry ->
            val descriptor = enumEntry.descriptor
            if (descriptor.kind == DescriptorKind.OBJECT) {
                // A companion object is held in a static field of its enclosing class
                val field = if (descriptor.isCompanionObject) {
                    // A mapped companion keeps its instance in its own INSTANCE field; otherwise
                    // it is a field named after the companion in the enclosing class.
                    if (!IntrinsicCompanions.isMapped(descriptor)) {
                        enumEntry.classWrapper.jClass.enclosingClass.getDeclaredField(descriptor.name.asString())
                    } else {
                        enumEntry.classWrapper.jClass.getDeclaredField("INSTANCE")
                    }
                } else {
                    enumEntry.classWrapper.jClass.getDeclaredField("INSTANCE")
                }

                // Static fields are read with a null receiver; a null value throws.
                field.get(null) ?: throw NullPointerException("null cannot be cast to non-null type T")
            } else null
        }
        1 -> value
        else -> throw NullPointerException()
    }
}
