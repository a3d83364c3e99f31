/*
 * Wraps another SocketFactory, which defaults to the platform default. Every overload creates the
 * socket through the delegate with the same arguments and then sets the calling thread's
 * TrafficStats tag. The tag stays on the thread afterwards, because nothing here clears it.
 */
package quatevio

import android.net.TrafficStats
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

class TaggedSocketFactory(val delegate: SocketFactory = SocketFactory.getDefault()) : SocketFactory() {
  /**
   * The tag is set inside also, after the delegate returns, so a delegate that throws leaves the
   * thread's tag unchanged.
   */
  override fun createSocket(): Socket = delegate.createSocket().also {
    TrafficStats.setThreadStatsTag(196431)
  }

  override fun createSocket(host: String?, port: Int): Socket = delegate.createSocket(host, port).also {
    TrafficStats.setThreadStatsTag(196431)
  }

  override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
      delegate.createSocket(host, port, localHost, localPort).also {
        TrafficStats.setThreadStatsTag(196431)
      }

  override fun createSocket(host: InetAddress?, port: Int): Socket = delegate.createSocket(host, port).also {
    TrafficStats.setThreadStatsTag(196431)
  }

  override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
      delegate.createSocket(address, port, localAddress, localPort).also {
        TrafficStats.setThreadStatsTag(196431)
      }
}
