/*
 * Closes each stream it is applied to with lda.REFUSED_STREAM and null.
 */
package quatevio

class RefusedStreamHandler : HandshakeHook() {
    override fun apply(stream: ProtocolStream) {
        stream.close(lda.REFUSED_STREAM, null)
    }
}
