/*
 * Adapts a BufferedSource to InputStream. Reads are served from source.buffer, which is refilled
 * from upstream in 8192-byte requests only when it is empty. -1 is returned once upstream reports
 * its end. Every method except close and toString throws IOException after the source is closed.
 */
package quatevio

import java.io.IOException
import java.io.InputStream

class SourceInputStream(val source: BufferedSource) : InputStream() {
    override fun read(): Int {
        if (source.closed) throw IOException("closed")
        if (source.buffer.size == 0L) {
            if (source.upstream.read(source.buffer, 8192L) == -1L) return -1
        }
        // The mask keeps the result in 0..255, so a byte 0xFF returns 255 rather than -1, which
        // callers would take as end of stream.
        return source.buffer.readByte().toInt() and 0xff
    }

    override fun read(data: ByteArray, offset: Int, byteCount: Int): Int {
        if (source.closed) throw IOException("closed")
        checkOffsetAndCount(data.size.toLong(), offset.toLong(), byteCount.toLong())

        val buffer = source.buffer
        if (buffer.size == 0L) {
            if (source.upstream.read(buffer, 8192L) == -1L) return -1
        }
        return source.buffer.read(data, offset, byteCount)
    }

    override fun available(): Int {
        if (source.closed) throw IOException("closed")
        return minOf(source.buffer.size, Integer.MAX_VALUE.toLong()).toInt()
    }

    override fun close() = source.close()

    override fun toString() = "$source.inputStream()"
}
