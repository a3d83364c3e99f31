package quatevio

import javax.net.ssl.SSLSocket

interface TlsSocketAdapter {

    /**
     * Whether the given TLS socket is supported by this adapter.
     */
    fun isSupported(sslSocket: SSLSocket): Boolean

    /**
     * Nullable result: an implementation may report no selected protocol for the socket.
     */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun isAvailable(): Boolean

    /**
     * Configure the TLS socket.
     */
    fun configureTlsSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
