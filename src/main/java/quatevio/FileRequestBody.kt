/*
 * Streams a file's bytes as a request body, reporting the given media type and the file's length
 * when asked.
 */
package quatevio

import java.io.File

class FileRequestBody(private val file: File, private val contentType: MediaType3) : RequestBody2() {

    override fun contentType() = contentType

    override fun contentLength() = file.length()

    override fun writeTo(sink: DataSink) {
        file.openSource().use { source -> sink.writeAll(source) }
    }
}
