/*
 * Turns a ParameterizedType into a list of its actual type arguments; ARGUMENTS_EXTRACTOR is one
 * shared instance for callers needing this function.
 */
package quatevio

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class TypeArgumentsExtractor : ke8(1), td8<ParameterizedType, List<Type>> {

    companion object {
        @JvmField
        val ARGUMENTS_EXTRACTOR = TypeArgumentsExtractor()
    }

    override fun invoke(parameterizedType: ParameterizedType): List<Type> {
        val typeArguments = parameterizedType.actualTypeArguments
        return Utils.asList(typeArguments)
    }
}
