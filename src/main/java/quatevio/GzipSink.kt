package quatevio

import java.util.zip.CRC32
import java.util.zip.Deflater

/**
 * A sink that gzips and writes to another sink. Make sure you [close] to flush the gzip stream to
 * the underlying sink.
 */
class GzipSink(sink: ByteSink) : ByteSink {

  private val bufferedSink = BufferedSink(sink)

  /** The gzip format needs the the deflater's total bytes in and CRC32 of the uncompressed data. */
  private val deflater: Deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true /* No zlib header */)
  private val deflaterSink = DeflaterSink(bufferedSink, deflater)
  private val crc = CRC32()

  private var closed = false

  init {
    val buffer = bufferedSink.buffer

    // Write the 10-byte header.
    buffer.writeShort(0x1f8b)  // [0..1]   magic number
    buffer.writeByte(8)        // [2]      compression method
    buffer.writeByte(0)        // [3]      flags
    buffer.writeInt(0)         // [4..7]   modification time
    buffer.writeByte(0)        // [8]      extra flags
    buffer.writeByte(0)        // [9]      operating system
  }

  override fun timeout(): Timeout {
    return bufferedSink.timeout()
  }

  override fun flush() {
    deflaterSink.flush()
  }

  override fun write(source: Buffer, byteCount: Long) {
    if (byteCount == 0L) return;
    if (byteCount < 0) throw IllegalArgumentException("byteCount < 0: $byteCount")

    var segment = source.head!!
    var remaining = byteCount;
    while (remaining > 0) {
      // Each segment is capped by what is left, so the CRC covers exactly byteCount bytes and not
      // any later data in the source.
      val length =  minOf(remaining, (segment.limit - segment.pos).toLong()).toInt()
      // The CRC must read the segments before deflaterSink.write consumes them from the source.
      crc.update(segment.data, segment.pos, length);
      remaining -= length;
      segment = segment.next!!
    }

    deflaterSink.write(source, byteCount);
  }

  override fun close() {
    if (closed) return

    // Emit the trailer.
    var thrown: Throwable? = null
    try {
      // Finishing and then deflating pushes out the last compressed bytes before the trailer is
      // written.
      deflaterSink.deflater.finish()
      deflaterSink.deflate(false)
      // The trailer is the CRC and then the input size, both little-endian; the size is cut to its
      // low 32 bits.
      bufferedSink.writeIntLe(crc.value.toInt()) // CRC of original data.
      bufferedSink.writeIntLe(deflater.bytesRead.toInt())
    } catch (e: Throwable) {
      thrown = e
    }

    // Each cleanup step runs even if an earlier one threw, and only the first error is rethrown.
    try {
      deflater.end()
    } catch (e: Throwable) {
      if (thrown == null) thrown = e
    }

    try {
      bufferedSink.close()
    } catch (e: Throwable) {
      if (thrown == null) thrown = e
    }

    // Set even on failure, so a second close does nothing.
    closed = true
    if (thrown != null) throw thrown
  }
}
