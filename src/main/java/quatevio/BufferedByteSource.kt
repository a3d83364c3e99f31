/*
 * Declares a buffered read interface that is both a ByteSource and a ReadableByteChannel. Through
 * it callers can pull bytes, strings, numbers and lines, search for byte sequences, peek, skip,
 * and wrap the source as an InputStream. Only signatures are given here, so how bytes are buffered
 * and when more are fetched is up to each implementation.
 */
package quatevio

import java.io.EOFException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

public interface BufferedByteSource : ByteSource, ReadableByteChannel {
  public fun indexOf(bytes: ByteSequence): Long

  public fun exhausted(): Boolean

  @Throws(EOFException::class)
  public fun readByteArray(byteCount: Long): ByteArray

  @Throws(EOFException::class)
  public fun readFully(sink: DataBuffer, byteCount: Long)

  public fun indexOfByteString(bytes: ByteSequence): Long

  @Throws(EOFException::class)
  public fun readUtf8(byteCount: Long): String

  public fun readAll(sink: ByteSink): Long

  public fun skip(byteCount: Long)

  public fun buffer(): DataBuffer

  @Throws(EOFException::class)
  public fun require(byteCount: Long)

  public fun inputStream(): InputStream

  public fun rangeEquals(offset: Long, bytes: ByteSequence): Boolean

  @Throws(EOFException::class)
  public fun readDecimalLong(): Long

  public fun peekBuffer(): DataBuffer

  public fun readString(charset: Charset): String

  @Throws(EOFException::class)
  public fun readByteString(byteCount: Long): ByteSequence

  public fun select(options: SelectOptions): Int

  public fun readByte(): Byte

  @Throws(EOFException::class)
  public fun readFully(sink: ByteArray)

  public fun readInt(): Int

  @Throws(EOFException::class)
  public fun readLong(): Long

  @Throws(EOFException::class)
  public fun readShort(): Short

  public fun request(byteCount: Long): Boolean

  @Throws(EOFException::class)
  public fun readUtf8Line(): String

  public fun readByteArray(): ByteArray
}
