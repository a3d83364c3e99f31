/*
 * Converts a proto message into a type, using the type table from the provider's container
 * context.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class ProtoTypeLambda(private val provider: TypeArgumentsProvider) :
    Lambda<PossibleOverload>(1), (ProtoMessageLite) -> PossibleOverload {
    override fun invoke(proto: ProtoMessageLite): PossibleOverload {
        return TypeFactory.typeOf(proto, provider.container.context.typeTable)
    }
}
