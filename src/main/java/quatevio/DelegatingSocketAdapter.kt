/*
 * Adapts TLS sockets by creating a single delegate adapter from the factory and forwarding
 * protocol queries and configuration to it. The delegate is made on the first call whose socket
 * the factory supports, then reused for every later socket. Until then, calls do nothing or return
 * null.
 */
package quatevio

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class DelegatingSocketAdapter(private val socketAdapterFactory: SocketAdapterFactory) : TlsSocketAdapter {
    private var delegate: TlsSocketAdapter? = null

    /**
     * Availability is unconditional; support is decided per socket by the factory.
     */
    override fun isAvailable(): Boolean = true

    override fun isSupported(sslSocket: SSLSocket): Boolean = socketAdapterFactory.isSupported(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun configureTlsSocket(
            sslSocket: SSLSocket,
            hostname: String?,
            protocols: List<Protocol>
    ) {
        getDelegate(sslSocket)?.configureTlsSocket(sslSocket, hostname, protocols)
    }

    /**
     * Synchronized so that concurrent first calls create at most one delegate; once it is set, the
     * support check is skipped.
     */
    @Synchronized
    private fun getDelegate(socket: SSLSocket): TlsSocketAdapter? {
        if (delegate == null && socketAdapterFactory.isSupported(socket)) {
            delegate = socketAdapterFactory.create(socket)
        }

        return delegate
    }
}
