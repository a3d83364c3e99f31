/*
 * A request body gives a media type, a length and a write to a sink; create wraps a whole byte
 * array from offset 0.
 */
package quatevio

abstract class RequestBody {

  abstract fun contentType(): MediaType?

  abstract fun contentLength(): Long

  abstract fun writeTo(sink: BufferedSink)

  companion object {
    @JvmStatic
    fun create(mediaType: MediaType?, content: ByteArray) : RequestBody {
      val offset = 0
      val byteCount = content.size
      checkOffsetAndCount(content.size.toLong(), offset.toLong(), byteCount.toLong())
      return `ByteArrayRequestBody`(content, mediaType, byteCount = byteCount, offset =
          offset)
    }
  }
}
