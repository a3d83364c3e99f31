/*
 * Receives call failure, connection and request failure events and ignores them all; NONE is one
 * shared instance.
 */
package quatevio

import java.io.IOException

internal class NoOpCallEventListener {

    fun callFailed(call: HttpCall, ioe: IOException) {}

    fun connectionAcquired(
        call: HttpCall,
        connection: HttpConnection
    ) {
    }

    fun requestFailed(call: HttpCall, ioe: IOException) {}

    companion object {
        val NONE = NoOpCallEventListener()
    }
}
