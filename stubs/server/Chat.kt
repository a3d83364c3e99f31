// Replaces the app's chat server: socket.io (netty-socketio, Engine.IO 4 as socket.io-client 2.x
// speaks) at /chat/socket.io, signed in by the query "Authorization=<chatToken>&clientid=<chatId>".
// Payloads go both ways as JSON strings, as the app sends them.
package stubs.server

import com.corundumstudio.socketio.AuthorizationResult
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import java.util.UUID

class Chat(private val store: Store, host: String, port: Int) {
    private val system = listOf("BLOCKING_SPECIFIC_MESSAGE", "UNBLOCKING_SPECIFIC_MESSAGE", "REPORTING_SPECIFIC_MESSAGE")
    val server = SocketIOServer(Configuration().apply {
        hostname = host
        this.port = port
        context = "/chat/socket.io"
        setAuthorizationListener { data ->
            val user = synchronized(store) { store.userByChat(data.getSingleUrlParam("clientid")) }
            AuthorizationResult(user != null && user["chatToken"] == data.getSingleUrlParam("Authorization"))
        }
    })

    private fun SocketIOClient.chatId() = handshakeData.getSingleUrlParam("clientid")
    private fun send(chatId: String, event: String, payload: Any) = server.getRoomOperations("user:$chatId").sendEvent(event, payload)

    private fun on(event: String, handler: SocketIOClient.(Obj) -> Unit) = server.addEventListener(event, Any::class.java) { client, data, _ ->
        synchronized(store) { client.handler(if (data is String) parseJson(data).asObj() else data.asObj()) }
    }

    private fun SocketIOClient.talk(hash: Any?) = store.talks[hash]?.takeIf { chatId() in it.people }

    /** The talk as this user sees it: what was said since they last deleted it. */
    private fun SocketIOClient.sendMessages(talk: Talk) {
        talk.unread[chatId()] = 0
        val since = talk.clearedAt[chatId()] ?: 0L
        sendEvent("receivedMessages", toJson(talk.messages.filter { millis(it["createdAt"]) >= since }))
    }

    init {
        server.addConnectListener { it.joinRoom("user:" + it.chatId()) }
        on("openOneToOneTalk") { receiver ->
            val other = receiver["hash"] as? String ?: return@on
            if (store.userByChat(other) == null) return@on
            val talk = store.talkBetween(chatId(), other)
                ?: Talk(UUID.randomUUID().toString().replace("-", ""), listOf(chatId(), other)).also { store.talks[it.hash] = it }
            joinRoom(talk.hash)
            sendEvent("takeRoom", toJson(obj("hash" to talk.hash)))
            // A talk opened from elsewhere than the list (a profile, a share) starts from what was said
            sendMessages(talk)
            send(other, "newRoom", talk.hash)
        }
        server.addEventListener("joinRoom", String::class.java) { client, room, _ ->
            if (synchronized(store) { client.talk(room) } != null) client.joinRoom(room)
        }
        on("openTalk") { notif ->
            val talk = talk(notif["talk"]) ?: return@on
            talk.unread[chatId()] = 0
            joinRoom(talk.hash)
        }
        on("getTalkMessages") { request ->
            sendMessages(talk(request["talk"]) ?: return@on)
        }
        on("chatMessage") { sent ->
            val me = chatId()
            val talk = talk(sent["talk"]) ?: sent["receivers"].objs().firstNotNullOfOrNull { r -> store.talkBetween(me, r["hash"].toString()) } ?: return@on
            // The app tells system messages apart by their single receiver, the others by all people
            val receivers = if (sent["message"] in system) sent["receivers"] else talk.people.map { obj("hash" to it) }
            val message = obj("hash" to UUID.randomUUID().toString(), "message" to sent["message"], "sender" to me, "talk" to talk.hash,
                "receivers" to receivers, "createdAt" to date(), "displayDate" to (talk.messages.isEmpty() ||
                    millis(talk.messages.last()["createdAt"]) / 86_400_000 != System.currentTimeMillis() / 86_400_000),
                "shareable" to sent["media"])
            talk.messages += message
            val reached = if (talk.blockedAt != null && sent["message"] !in system) listOf(me) else talk.people
            for (chatId in reached) {
                if (chatId != me) {
                    talk.unread[chatId] = (talk.unread[chatId] ?: 0) + 1
                    val to = store.userByChat(chatId)!!["uuid"] as String
                    val from = store.userByChat(me)!!["uuid"] as String
                    store.notify(to, from, "chat", obj("talkId" to talk.hash, "people" to obj("uuid" to from, "firstname" to store.name(from), "hash" to me)))
                }
                send(chatId, "received", toJson(obj("message" to message)))
            }
        }
        on("deleteTalk") { infos ->
            // Seconds, as the dates are written: what was said before stays out of this user's view
            talk(infos["talk"])?.clearedAt?.put(chatId(), System.currentTimeMillis() / 1000 * 1000 + 1000)
        }
        on("blockedTalk") { infos -> talk(infos["talk"])?.blockedAt = date() }
        on("unblockedTalk") { infos -> talk(infos["talk"])?.blockedAt = null }
    }
}
