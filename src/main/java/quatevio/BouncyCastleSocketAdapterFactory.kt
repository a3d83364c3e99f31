/*
 * Claims an SSL socket only when BouncyCastleSupport.available holds and it is a BCSSLSocket,
 * checked in that order, and answers each with a new ufa.
 */
package quatevio

import javax.net.ssl.SSLSocket

import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapterFactory : SocketAdapterFactory {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return BouncyCastleSupport.available && sslSocket is BCSSLSocket
    }

    override fun createSocketAdapter(sslSocket: SSLSocket): TlsSocketAdapter = ufa()

}
