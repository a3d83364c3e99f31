/*
 * Describes a reflected parameter whose type, name and vararg flag come from the constructor,
 * while annotation lookups delegate to the held reflectAnnotations array.
 */
package quatevio

import java.lang.annotation.Annotation

class ReflectValueParameter(override val type: ReflectType, private val reflectAnnotations: Array<Annotation>, override val name: String?, override val isVararg: Boolean) : AbstractConfigurable(), AnnotationOwner {
    override fun findAnnotation(fqName: FqName): Annotation2? = reflectAnnotations.findAnnotation(fqName)

    override val annotations: Collection<Annotation2>
        get() = reflectAnnotations.annotations

    /**
     * Reports false whatever reflectAnnotations holds.
     */
    override val hasAnnotations: Boolean
        get() = false

    override fun toString(): String {
        // When name is null, the template prints the text null in its place.
        return "${ReflectValueParameter::class.java.name}: ${if (isVararg) "vararg " else ""}${name?.let { DescriptorModality.identifier(it) }}: $type"
    }

}
