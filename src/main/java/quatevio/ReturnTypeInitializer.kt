/*
 * Builds the callable's return type and throws if the descriptor has no return type.
 */
package quatevio

import kotlin.jvm.functions.Function0

class ReturnTypeInitializer(
        val descriptor: CallableImpl
) : Function0<TypeImpl?> {
    override fun invoke(): TypeImpl = TypeImpl(
            descriptor.descriptor.returnType!!,
            IndexedLambda(0, this)
    )
}
