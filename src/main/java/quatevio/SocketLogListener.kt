/*
 * Socket.IO emitter listener that logs every event argument through Timber under the given tag.
 */
package quatevio

import io.socket.emitter.Emitter
import timber.log.Timber
import io.socket.engineio.client.EngineIOException

class SocketLogListener (
    val tag: String
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // With no arguments, only the tag is logged once.
        if (args.isEmpty()) {
            Timber.d(tag)
        }
        // An EngineIOException is logged as an error under the tag, and a String is logged as its
        // own message without the tag. Any other argument logs only the tag.
        for (arg in args) {
            if (arg is EngineIOException) {
                Timber.e(arg, tag)
            } else if (arg is String) {
                Timber.d(arg)
            } else {
                Timber.d(tag)
            }
        }
    }
}
