/*
 * Sends a WebSocket ping each time it runs, and closes the connection instead if the previous ping
 * got no pong. The check and the counter update run under the connection lock, while the close or
 * the frame write runs outside it. Every path returns pingIntervalNanos as the next delay,
 * including when the connection is shut down or has no writer.
 */
package quatevio

import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Tâche d'envoi périodique de ping sur une web socket ; la fait échouer si le pong précédent manque.
 */
class PingTask(parent: String, name: String, val pingIntervalNanos: Long,
               val connection: WebSocketConnection, socketName: String, val codec: FrameSink,
               extensions: WebSocketExtensions): Task(name, true) {

    override fun runOnce(): Long {
        val failDueToMissingPong: Int
        val writer: FrameWriter
        synchronized(connection) {
            if (connection.shutdown) {
                return pingIntervalNanos
            }
            writer = connection.writer ?: return pingIntervalNanos

            // -1 unless the previous ping is still waiting for its pong.
            failDueToMissingPong = if (connection.awaitingPong) connection.pingCount else -1

            connection.pingCount++
            connection.awaitingPong = true
        }
        if (failDueToMissingPong != -1) {
            connection.close(SocketTimeoutException("sent ping but didn't receive pong within "
                + connection.pingIntervalMillis + "ms (after "
                + (failDueToMissingPong - 1) + " successful ping/pongs)"), null)
        } else {
            try {
                writer.writeControlFrame(9, ByteString.EMPTY)
            } catch (e: IOException) {
                connection.close(e, null)
            }
        }
        return pingIntervalNanos
    }
}
