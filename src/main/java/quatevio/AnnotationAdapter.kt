/*
 * Wraps a Java annotation instance and exposes its element values as typed argument objects.
 * Equality, hashing and text all defer to the wrapped annotation, so two adapters over equal
 * annotations are equal.
 */
package quatevio

import java.lang.annotation.Annotation
import java.util.ArrayList

class AnnotationAdapter(private val annotation: Annotation) : AbstractConfigurable(), Annotation2 {
    val arguments: Collection<Tagged3>
        get() {
            // Every element method is read reflectively, and each access to arguments builds a new
            // list.
            val methods = annotation.annotationClass.java.declaredMethods
            return ArrayList<Tagged3>(methods.size).apply {
                for (method in methods) {
                    val value: Any = method.invoke(annotation)
                    val name = DescriptorModality.identifier(method.name)

                    add(
                        when {
                            // The checks run in order, so an enum is matched first. Any value
                            // matching none of them, such as a String or an Int, becomes a
                            // constant value.
                            value.javaClass.isEnumClass() -> EnumValue(name, value as Enum<*>)
                            value is Annotation -> ReflectAnnotation(name, value)
                            value is Array<*> -> ArrayAnnotationValue(name, value)
                            value is Class<*> -> ClassAnnotationValue(name, value)
                            else -> ConstantValueDescriptor(name, value)
                        }
                    )
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        return other is AnnotationAdapter && annotation == other.annotation
    }

    override fun hashCode(): Int = annotation.hashCode()

    override fun toString(): String = AnnotationAdapter::class.java.name + ": " + annotation
}
