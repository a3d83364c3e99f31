/*
 * Works out, once at construction, which proxies connections for one address may go through, and
 * reports whether candidates remain. The address's own proxy comes first, else the proxy
 * selector's answer, else a direct connection. nextProxyIndex marks the next proxy to try, and
 * rejected routes also count as remaining.
 */
package quatevio

import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(
    @JvmField val address: Address,
    @JvmField val routeDatabase: RouteDatabase,
    @JvmField val call: Call,
    @JvmField val eventListener: EventListener
) {
    @JvmField
    var proxies: List<Proxy> = emptyList()
    @JvmField
    var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    @JvmField
    val rejectedRoutes = mutableListOf<Route>()

    @JvmField
    var nextProxyIndex = 0

    init {
        val url = address.url
        val proxy = address.proxy
        // Use the address's own proxy if it has one, else ask the proxy selector for the URI.
        val selectedProxies = if (proxy != null) {
            listOf(proxy)
        } else {
            val uri = url.toUri()
            // With no host in the URI the selector is not consulted, and only a direct connection
            // is offered.
            if (uri.host == null) {
                immutableListOf(Proxy.NO_PROXY)
            } else {
                val proxiesOrNull = address.proxySelector.select(uri)
                // A null or empty answer also falls back to NO_PROXY, so proxies always ends up
                // with at least one entry.
                if (proxiesOrNull.isNullOrEmpty()) {
                    immutableListOf(Proxy.NO_PROXY)
                } else {
                    proxiesOrNull.toImmutableList()
                }
            }
        }
        proxies = selectedProxies
        nextProxyIndex = 0
    }

    operator fun hasNext(): Boolean {
        return hasNextProxy() || rejectedRoutes.isNotEmpty()
    }

    fun hasNextProxy(): Boolean {
        return nextProxyIndex < proxies.size
    }
}
