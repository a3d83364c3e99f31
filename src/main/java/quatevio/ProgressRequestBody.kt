package quatevio

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

/**
 * The file as a request body that reports, in percent, how much of it has been written as it is sent.
 */
fun File.createProgressBody(contentType: MediaType?, onProgress: (Int) -> Unit): RequestBody = object : RequestBody() {
    override fun contentType() = contentType

    override fun contentLength() = length()

    override fun writeTo(sink: BufferedSink) {
        val total = length()
        var written = 0L
        val buffer = Buffer()
        source().use { source ->
            while (true) {
                val read = source.read(buffer, 8192)
                if (read == -1L) break
                sink.write(buffer, read)
                written += read
                onProgress(if (total > 0) (written * 100 / total).toInt() else 100)
            }
        }
    }
}
