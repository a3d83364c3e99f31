/*
 * Keeps the chat user's id and token together with Moshi JSON adapters for the chat types, and
 * sends one kind of message over a socket. Every adapter is built once, when the repository is
 * constructed. userChatId and userChatToken must be assigned before sendSpecificMessage is called.
 * Each send connects, builds a ChatMessageSend addressed to a single receiver, serialises it with
 * chatMessageSendAdapter and emits it as a "chatMessage" event.
 */
package quatevio

import com.orange.quatevio.domain.ChatMessage
import com.orange.quatevio.domain.ChatMessageReceive
import com.orange.quatevio.domain.ChatMessageSend
import com.orange.quatevio.domain.MessagesSpecificKeys
import com.orange.quatevio.domain.Receiver
import com.orange.quatevio.domain.ServerConversationNotif
import com.orange.quatevio.domain.TakeRoom
import com.orange.quatevio.domain.Talk
import com.orange.quatevio.domain.TalkInfos
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChatRepository(moshi: Moshi) {

    /**
     * These are lateinit, so reading either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userChatId: String
    lateinit var userChatToken: String

    val chatMessageAdapter: JsonAdapter<ChatMessage> = moshi.adapter(ChatMessage::class.java)
    val chatMessageSendAdapter: JsonAdapter<ChatMessageSend> = moshi.adapter(ChatMessageSend::class.java)
    val notifAdapter: JsonAdapter<ServerConversationNotif> = moshi.adapter(ServerConversationNotif::class.java)
    /**
     * Types.newParameterizedType keeps the element type of List, which a plain class literal would
     * lose, so each item is decoded as a ChatMessageReceive.
     */
    val chatMessageReceiveListAdapter: JsonAdapter<List<ChatMessageReceive>> = moshi.adapter(Types.newParameterizedType(List::class.java, ChatMessageReceive::class.java))
    val receiverAdapter: JsonAdapter<Receiver> = moshi.adapter(Receiver::class.java)
    val takeRoomAdapter: JsonAdapter<TakeRoom> = moshi.adapter(TakeRoom::class.java)
    val talkAdapter: JsonAdapter<Talk> = moshi.adapter(Talk::class.java)
    val talkInfosAdapter: JsonAdapter<TalkInfos> = moshi.adapter(TalkInfos::class.java)

    fun sendSpecificMessage(
        talkId: String,
        receiverId: String,
        keys: MessagesSpecificKeys
    ) {
            // Connects with the user's chat id and the chat token on every send.
            val socket = SocketClientHolder.connect(userChatId, userChatToken)

            // The first argument is empty and the second is the name of keys. receiverId appears
            // both on its own and as the only entry in the receiver list.
            val content = ChatMessageSend("", keys.name, receiverId, talkId, listOf(Receiver(receiverId)))

            // The payload is sent as a JSON string built by the adapter, not as an object.
            socket.emit("chatMessage", chatMessageSendAdapter.toJson(content))

    }

    companion object {
        @Deprecated("")
        private val eventNames = listOf(
            "blockedTalk",
            "received",
            "chatMessage",
            "newRoom",
            "joinRoom",
            "openTalk",
            "takeRoom",
            "openOneToOneTalk",
            "receivedMessages",
            "getTalkMessages",
            "deleteTalk",
            "unblockedTalk"
        )
    }

}
