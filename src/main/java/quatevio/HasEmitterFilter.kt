/*
 * Predicate that keeps only chat messages whose emitter is set.
 */
package quatevio

import com.orange.quatevio.domain.ChatMessageReceive

object HasEmitterFilter : (ChatMessageReceive) -> Boolean {
    override fun invoke(message: ChatMessageReceive): Boolean
        = message.emitter != null
}
