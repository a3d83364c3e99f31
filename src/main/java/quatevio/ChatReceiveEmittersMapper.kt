/*
 * Maps a received chat message by calling setEmitters with the owner's chatId and returning that
 * same instance.
 */
package quatevio

import com.orange.quatevio.domain.ChatMessageReceive

class ChatReceiveEmittersMapper(val owner: ChatMessagesCallback) : (ChatMessageReceive) -> ChatMessageReceive {
    override fun invoke(it: ChatMessageReceive): ChatMessageReceive {
        return it.apply { setEmitters(owner.chatId) }
    }
}
