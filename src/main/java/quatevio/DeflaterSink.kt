package quatevio

import java.util.zip.Deflater
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

internal class DeflaterSink(
        private val sink: DataSink,
        private val deflater: Deflater
) : ByteSink {
    private var closed = false

    constructor(sink: ByteSink, deflater: Deflater): this(buffer(sink), deflater)

    /**
     * Compresses and writes buffered data. This advances the sink when the deflater can make
     * progress without providing new data.
     */
    @IgnoreJRERequirement
    private fun deflate(syncFlush: Boolean) {
        // Emit deflated data to the underlying sink.
        val buffer = sink.buffer()
        while (true) {
            // Gets a tail segment with at least one free byte for output.
            val s = buffer.writableSegment(1)

            val deflated = if (syncFlush) {
                // SYNC_FLUSH pushes out all pending output, so flush() delivers everything written
                // so far.
                deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH)
            } else {
                // Output is capped at 8192 minus s.limit, the room left after the segment's
                // existing bytes.
                deflater.deflate(s.data, s.limit, 8192 - s.limit)
            }

            // Zero output while the deflater still has input to process means the loop runs again.
            if (deflated > 0) {
                s.limit += deflated
                buffer.size += deflated
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                if (s.pos == s.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                return
            }
        }
    }

    override fun close() {
        // A second close does nothing.
        if (closed) return

        // Emit deflated data to the underlying sink, but don't close the underlying sink yet.
        var thrown: Throwable? = null
        try {
            // finish() must come before the last deflate so that the final compressed block is
            // written.
            deflater.finish()
            deflate(false)
        } catch (e: Throwable) {
            thrown = e
        }

        // Release the deflater's native resources.
        try {
            deflater.end()
        } catch (e: Throwable) {
            // Every cleanup step runs; only the first failure is rethrown.
            if (thrown == null) thrown = e
        }

        // Close the underlying sink.
        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Marked closed even after a failure, so a second close won't end the deflater again.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun timeout() = sink.timeout()

    /**
     * Advanced the deflater, compresses, and flushes the underlying sink.
     */
    override fun flush() {
        deflate(true)
        sink.flush()
    }

    /**
     * Since this sink writes to another sink, this is essentially an adapter between different mixes
     * of Source/Sink. It writes input to the deflater, and then deflates to the other sink.
     */
    override fun write(source: Buffer, byteCount: Long) {
        // Rejects a negative byteCount or one larger than source.size.
        checkOffsetAndCount(source.size, 0, byteCount)

        var remaining = byteCount
        while (remaining > 0) {
            // Share bytes from the head segment of 'source' with the deflater.
            val head = source.head!!
            // Feeds at most the head segment's readable bytes, e.g. remaining 10 with 4 readable
            // feeds 4.
            val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            // The deflater reads the segment's array directly, so the head is released only after
            // deflate() returns.
            deflater.setInput(head.data, head.pos, toDeflate)

            // Deflate those bytes into sink.
            deflate(false)

            // Mark those bytes as read.
            source.size -= toDeflate
            head.pos += toDeflate
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }

            remaining -= toDeflate
        }
    }

    override fun toString() = "DeflaterSink($sink)"
}
