/*
 * Drives an HTTP/2 reader, passing itself as the frame handler. It reads the connection preface,
 * then pulls frames until nextFrame returns false. However the loop ends, the connection is closed
 * with error codes chosen by the outcome, and the reader is closed.
 */
package quatevio

import java.io.IOException

class FrameReaderTask(
        private val handler: Http2Connection,
        private val reader: FrameReader
) : () -> Unit {
    override fun invoke() {
        // The INTERNAL_ERROR defaults remain when a non-IOException escapes, and the finally block
        // then closes with them.
        var connectionErrorCode: ErrorCode = ErrorCode.INTERNAL_ERROR
        var streamErrorCode: ErrorCode = ErrorCode.INTERNAL_ERROR
        var errorException: IOException? = null
        try {
            reader.readConnectionPreface(this)
            while (reader.nextFrame(false, this)) {
            }
            // A clean end closes the connection with NO_ERROR and cancels the streams.
            connectionErrorCode = ErrorCode.NO_ERROR
            streamErrorCode = ErrorCode.CANCEL
        } catch (e: IOException) {
            errorException = e
            connectionErrorCode = ErrorCode.PROTOCOL_ERROR
            streamErrorCode = ErrorCode.PROTOCOL_ERROR
        } finally {
            handler.close(connectionErrorCode, streamErrorCode, errorException)
            reader.closeQuietly()
        }
    }
}
