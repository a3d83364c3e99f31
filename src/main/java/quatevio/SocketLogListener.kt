package quatevio

import io.socket.engineio.client.EngineIOException

class SocketLogListener (
    val tag: String
) : SocketListener {
    override fun call(vararg args: Any?) {
        if (args.isEmpty()) {
            // With no arguments, tag is passed once.
            zta.d.a(tag)
        }
        // Each argument is handled separately. Exceptions go with tag, strings go as they are, and
        // other values are replaced by tag.
        for (arg in args) {
            if (arg is EngineIOException) {
                zta.d.d(arg, tag)
            } else if (arg is String) {
                zta.d.a(arg)
            } else {
                zta.d.a(tag)
            }
        }
    }
}
