/*
 * Adapts an Http1Connection's sink to ByteSink by forwarding writes and flushes until it is
 * closed. Closing detaches the timeout and sets the connection state to 3, and only the first
 * close does this.
 */
package quatevio

class ConnectionSink(
    private val connection: Http1Connection
) : ByteSink {
    private val timeout = pha(connection.sink.buffer())
    private var closed: Boolean = false

    override fun close() {
        if (closed) return
        closed = true
        connection.detach(timeout)
        connection.state = 3
    }

    override fun buffer(): jia = timeout

    override fun flush() {
        if (closed) return
        connection.sink.flush()
    }

    override fun write(source: hha, byteCount: Long) {
        // Writing after close throws IllegalStateException, while flushing after close is silently
        // ignored.
        check(!closed) { "closed" }
        kba.g(source.i, 0L, byteCount)
        connection.sink.write(source, byteCount)
    }
}
