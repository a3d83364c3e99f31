package quatevio

import kotlin.jvm.internal.Lambda

/**
 * Pairs a message with its event wrapper; one shared instance serves all calls.
 */
object MessageEventPair :
    Lambda<Pair2<Message3, BooleanState2<Any?>>>(2),
    (Message3, BooleanState2<Any?>) -> Pair2<Message3, BooleanState2<Any?>> {
    override fun invoke(
        message: Message3,
        event: BooleanState2<Any?>,
    ): Pair2<Message3, BooleanState2<Any?>> {
        return Pair2<Message3, BooleanState2<Any?>>(message, event)
    }
}
