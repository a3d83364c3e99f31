/*
 * Checks three flags on the call under its lock, then gets a healthy connection using the chain's
 * timeouts and the client's ping and retry settings, with true as the last argument for any
 * non-GET method. A failure is recorded and thrown as a RouteException. The exchange is stored in
 * two call fields and two flags are set under the lock. Unless the call was canceled, the chain
 * continues with a copy carrying the exchange.
 */
package quatevio

import java.io.IOException

import okhttp3.internal.connection.RouteException

/**
 * Finds a connection for the call and hands an exchange on it to the rest of the chain.
 */
object xba : Interceptor {
  override fun intercept(chain: RealInterceptorChain): Response {
    val me: RealCall = chain.call
    synchronized(me) {
      check(me.s) { "released" }
      check(!(me.r)) { "Check failed." }
      check(!(me.q)) { "Check failed." }
    }
    val exchangeFinder: ExchangeFinder = me.exchangeFinder!!
    val client: OkHttpClient = me.client
    var codec: ExchangeCodec
    try {
      codec = exchangeFinder.findHealthyConnection(chain.connectTimeoutMillis, chain.readTimeoutMillis,
          chain.writeTimeoutMillis, client.pingIntervalMillis, client.retryOnConnectionFailure,
          chain.request.method != "GET").newCodec(client, chain)
    } catch(e: RouteException) {
      exchangeFinder.trackFailure(e.lastConnectException)
      throw e
    } catch(e: IOException) {
      exchangeFinder.trackFailure(e)
      throw RouteException(e)
    }
    val exchange = Exchange(me, me.i, exchangeFinder, codec)
    me.p = exchange
    me.u = exchange
    synchronized(me) {
      me.q = true
      me.r = true
    }
    if(me.canceled) throw IOException("Canceled")
    return chain.copy(exchange = exchange).proceed(chain.request)
  }
}
