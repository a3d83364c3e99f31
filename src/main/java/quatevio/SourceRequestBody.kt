/*
 * Sends a DataSource as a request body, reporting its size as the length and copying it whole into
 * the sink.
 */
package quatevio

internal class SourceRequestBody(
    private val source: DataSource,
    private val contentType: MediaType3?
) : RequestBody2() {
    override fun contentLength(): Long = source.size()
    override fun contentType(): MediaType3? = contentType
    override fun writeTo(sink: DataSink) {
        sink.writeAll(source)
    }
}
