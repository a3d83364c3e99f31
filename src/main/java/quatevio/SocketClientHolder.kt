/*
 * Holds one Socket.IO client for the whole process. The first connect builds it with the token and
 * id in the query, websocket-only transport, up to 10 reconnection attempts and a log listener for
 * each name in EVENTS. Later calls reuse that socket and ignore their arguments, connecting only
 * if it is not already connected.
 */
package quatevio

import io.socket.client.IO
import io.socket.client.Socket

object SocketClientHolder {
    val EVENTS = listOf("connect", "connecting",
            "connect_error", "connect_timeout", "disconnect",
            "error", "message", "ping", "pong",
            "reconnect", "reconnecting", "reconnect_attempt",
            "reconnect_error", "reconnect_failed")

    var socket: Socket? = null

    fun connect(userChatId: String, userChatToken: String): Socket {
        socket ?: let {
            val options = IO.Options()
            options.query = "Authorization=$userChatToken&clientid=$userChatId"
            options.reconnectionAttempts = 10
            options.transports = arrayOf("websocket")

            // This compares two literals, so the condition is always true and the custom path is
            // always set.
            if ("prod" != "dev") {
                options.path = "/chat/socket.io"
            }

            val url = ServerConfig.chatUrl
            socket = IO.socket(url, options)
            EVENTS.forEach { socket!!.on(it, SocketLogListener(it)) }
        }
        if (!socket!!.connected()) {
            socket!!.connect()
        }
        return socket!!
    }
}
