package quatevio

import java.lang.reflect.Method

/**
 * Maps a method to [typeOf] of its return class.
 */
object MethodReturnTypeMapper : (Method) -> Type {
    /**
     * Uses the declared return class, so generic type arguments are lost.
     */
    override fun invoke(method: Method) : Type {
        return typeOf(method.returnType)
    }
}
