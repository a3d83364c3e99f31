/*
 * Resolves each type parameter of the descriptor's source class through its resolver context, and
 * throws AssertionError when any of them resolves to null.
 */
package quatevio

class TypeParametersLambda(val descriptor: LazyClassDescriptor): Function0<List<Any>>{

    override fun invoke(): List<Any> {
        return (descriptor.sourceClass as TypeVariableHolder).typeParameters.map {
            descriptor.resolverContext.typeParameterResolver.resolve(it)
                ?: throw AssertionError("Parameter $it surely belongs to class ${descriptor.sourceClass}, so it must be resolved")
        }
    }
}
