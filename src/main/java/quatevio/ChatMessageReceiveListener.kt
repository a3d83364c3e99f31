/*
 * Socket listener that parses the first argument as a chat payload and tags its message with the
 * emitters string. It forwards the payload only when the message then has an emitter.
 */
package quatevio

import io.socket.emitter.Emitter
import com.orange.quatevio.domain.ChatMessage

class ChatMessageReceiveListener(
    private val api: ChatRepository,
    private val emitters: String,
    private val callback: (ChatMessage) -> Unit
) : Emitter.Listener {
    override fun call(vararg args: Any) {
        api.chatMessageAdapter.fromJson(args[0].toString())?.let { cb ->
            val actual = cb.message ?: return
            actual.setEmitters(emitters)

            if (actual.emitter == null) {
                return
            }

            callback(cb)
        }
    }
}
