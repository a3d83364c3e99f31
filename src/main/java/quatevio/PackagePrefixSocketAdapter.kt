/*
 * Matches SSL sockets whose class lies under a package prefix. For those, it climbs the class
 * hierarchy to the class simply named OpenSSLSocketImpl and wraps that class in an
 * OpenSslSocketAdapter.
 */
package quatevio

import javax.net.ssl.SSLSocket

class PackagePrefixSocketAdapter(@JvmField val packagePrefix: String) : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean =
        sslSocket::class.java.name.startsWith("${packagePrefix}.")

    override fun create(sslSocket: SSLSocket): TlsSocketAdapter {
        var socketClass: Class<in SSLSocket>? = sslSocket.javaClass
        val firstError = socketClass

        while (true) {
            if (socketClass?.simpleName == "OpenSSLSocketImpl") {
                break
            }

            socketClass = when (socketClass) {
                null -> throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $firstError")
                else -> socketClass.superclass
            }
        }
        return OpenSslSocketAdapter(socketClass!!)
    }
}
