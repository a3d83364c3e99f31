/*
 * Stateless singleton function that packs a message and an event into a Pair, with the message
 * first.
 */
package quatevio

import kotlin.jvm.internal.Lambda

object MessageEventPair :
    Lambda<Pair<Message3, Event<Any?>>>(2),
    (Message3, Event<Any?>) -> Pair<Message3, Event<Any?>> {
    override fun invoke(
        message: Message3,
        event: Event<Any?>,
    ): Pair<Message3, Event<Any?>> {
        return Pair<Message3, Event<Any?>>(message, event)
    }
}
