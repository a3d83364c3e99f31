package quatevio

import java.io.Closeable
import java.io.Flushable

/**
 * Receives a stream of bytes.
 */
interface ByteSink : Closeable, Flushable {
    /** Writes `byteCount` bytes from `source` to this sink. */
    fun write(source: SourceBuffer, byteCount: Long)

    /** Pushes all buffered bytes to their final destination. */
    override fun flush()

    /**
     * Redeclared from Closeable so the sink's own contract lists close alongside flush.
     */
    override fun close()

    /** Returns the timeout of this sink. */
    fun timeout(): SinkTimeout
}
