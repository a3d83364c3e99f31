/*
 * Wraps a primitive Class. primitiveType is null for void and is otherwise looked up by the class
 * name.
 */
package quatevio

import java.lang.reflect.Type

class PrimitiveClassType(private val reflectType: Class<*>) : JavaType(), ReflectType {
    val primitiveType: PrimitiveType?
        get() = if (reflectType == Void.TYPE) null else JvmPrimitiveType.get(reflectType.name).primitiveType

    override fun getType(): Type = reflectType

}
