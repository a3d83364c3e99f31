/*
 * Function that takes the string type from the held provider and returns an invariant Array of it,
 * built through the given declaration's builtIns.
 */
package quatevio

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class StringArrayTypeFactory(
    val stringTypeProvider: StringTypeProvider
) : Lambda<KotlinType>(1), Function1<TypeDeclaration, KotlinType> {
    override fun invoke(module: TypeDeclaration): KotlinType {
        return module.builtIns.getArrayType(TypePosition.INVARIANT, stringTypeProvider.stringType())
    }
}
