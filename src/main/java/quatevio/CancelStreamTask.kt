/*
 * Discards byteCount bytes of pushed data from source, then resets streamId with CANCEL and drops
 * it from the connection's pending push requests.
 */
package quatevio

import java.io.IOException

class CancelStreamTask(
        name: String,
        cancelable: Boolean,
        taskName: String,
        taskCancelable: Boolean,
        val connection: Http2Connection,
        val streamId: Int,
        val source: BufferedByteSource,
        val byteCount: Int,
        val finished: Boolean
) : NamedTask(taskName, taskCancelable) {
    override fun execute(): Long {
        try {
            // Pushed data is discarded and the stream is always canceled.
            source.skip(byteCount.toLong())
            connection.writer.rstStream(streamId, ErrorCode.CANCEL)
            // The removal holds the connection's monitor. An IOException at any step ends the work
            // silently, and -1L is returned either way.
            synchronized(connection) {
                connection.currentPushRequests.remove(streamId)
            }
        } catch (ignored: IOException) {
        }

        return -1L
    }
}
