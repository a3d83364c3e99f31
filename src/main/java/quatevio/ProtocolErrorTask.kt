package quatevio

/**
 * Tâche périodique de ping : ferme la connexion en erreur de protocole si le pong précédent n'est pas arrivé.
 */
class ProtocolErrorTask(parent: String, name: String,
                        val connection: Http2Connection, val delayNanos: Long) :
    Task(name, true) {

    override fun runOnce(): Long {
        var failedDueToMissingPong = false
        synchronized(connection) {
            // A ping counted last round without a matching pong means the peer stopped answering.
            if (connection.intervalPongsReceived < connection.intervalPingsSent) {
                failedDueToMissingPong = true
            } else {
                // Everything is still healthy: count the ping sent below.
                connection.intervalPingsSent++
            }
        }
        if (failedDueToMissingPong) {
            connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, null)
            return -1L
        }
        // The ping is written outside the lock, after it was already counted above.
        connection.writePing(false, 1, 0)
        return delayNanos
    }
}
