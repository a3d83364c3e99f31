/*
 * Guards each read and close of the wrapped source with the async timeout. It calls enter first,
 * then calls exit afterwards to learn whether the deadline passed, and in that case throws the
 * timeout's own exception instead.
 */
package quatevio

import java.io.IOException

/**
 * Wraps [source] so that every read and close is guarded by [timeout].
 */
class AsyncTimeoutSource(
        @JvmField val timeout: AsyncTimeout,
        @JvmField val source: Source)
    : Source {

    override fun read(sink: Buffer, byteCount: Long): Long {
        timeout.enter()
        val result = try {
            try {
                source.read(sink, byteCount)
            } catch (e: IOException) {
                // When exit reports a timeout, the I/O failure becomes the cause of a timeout
                // exception; otherwise it is rethrown unchanged.
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        // A read that completed is still discarded if exit reports that the timeout fired.
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
        return result
    }

    override fun close() {
        timeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
    }

    override fun timeout(): Timeout = timeout

    override fun toString() = "AsyncTimeout.source($source)"
}
