/*
 * Parses the socket event's first argument as chat messages and hands the callback a filtered,
 * date-flagged list; a null parse gives an empty list.
 */
package quatevio

import io.socket.emitter.Emitter
import com.orange.quatevio.domain.ChatMessageReceive

class ChatMessagesCallback(val chatRepository: ChatRepository,
                           val chatId: String,
                           val callback : (List<ChatMessageReceive>) -> Unit) : Emitter.Listener {

    override fun call(vararg objects: Any) {
        val received = chatRepository.chatMessageReceiveListAdapter.fromJson(objects[0].toString())
        // The first message of each day shows the date
        val messages = received
            .orEmpty()
            .sortedByDescending {
                it.createdAt
            }
            .map { message ->
                message.apply { setEmitters(chatId) }
            }
            .filter { message ->
                message.emitter != null
            }
            .groupBy { message -> message.dateWithoutTime }
            .mapValues { s -> s.value.also { it[0].displayDate = true } }
            .values
            .flatten()

        callback(messages)
    }
}
