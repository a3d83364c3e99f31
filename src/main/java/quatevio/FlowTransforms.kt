/*
 * Exposes one shared ConsumerEmitReference, cast to a function taking a consumer, a value and a
 * continuation.
 */
package quatevio

import kotlin.coroutines.Continuation

internal object FlowTransforms {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val emitFunction: Function3<SuspendConsumer<Any?>, Any?, Continuation<Unit>, Any?> =
        ConsumerEmitReference() as Function3<SuspendConsumer<Any?>, Any?, Continuation<Unit>, Any?>
}
