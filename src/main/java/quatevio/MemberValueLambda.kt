/*
 * Looks up the declaration's member under ReflectNames.reflectPackage and returns its value; the
 * cast fails if that member is missing or of another type.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class MemberValueLambda(private val declaration: TypeDeclaration) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return (declaration.findMember(
            ReflectNames.reflectPackage
        ) as ReflectPackageMember).value
    }
}
