/*
 * Exposes an open buffered source as an OkHttp response body with a fixed length and an optional
 * media type.
 */
package quatevio

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okio.BufferedSource

class StreamResponseBody(
        private val mediaType: String?,
        private val contentLength: Long,
        private val source: BufferedSource
) : ResponseBody() {

    override fun contentLength(): Long {
        return contentLength
    }

    /**
     * Parsed on every call, so a null or unparsable type string yields null.
     */
    override fun contentType(): MediaType? {
        return mediaType?.toMediaTypeOrNull()
    }

    override fun source(): BufferedSource {
        return source
    }
}
