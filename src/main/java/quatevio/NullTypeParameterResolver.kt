/*
 * Factory whose create returns null for any type parameter.
 */
package quatevio

object NullTypeParameterResolver : ObjectFactory {
    override fun create(javaTypeParameter: TypeVariableHolder) = null
}
