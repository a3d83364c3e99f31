package quatevio

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Used to adjust app timeout from okhttp
 */
class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: RealInterceptorChain): Response {
        val request = chain.request()

        val connectTimeoutStr = request.header(CONNECT_TIMEOUT)
        val readTimeoutStr = request.header(READ_TIMEOUT)
        val writeTimeoutStr = request.header(WRITE_TIMEOUT)

        // if no timeout headers found then just proceed without updating the timeouts
        if (connectTimeoutStr == null && readTimeoutStr == null && writeTimeoutStr == null) {
            // With no timeout headers the request goes on unchanged, with no rebuild and no chain
            // copies.
            return chain.proceed(request)
        }

        // A missing or non-numeric header keeps the chain's current timeout, so "abc" is ignored,
        // not an error. Values are milliseconds: "5000" means 5 seconds.
        val connectTimeout = connectTimeoutStr?.toIntOrNull() ?: chain.connectTimeoutMillis()
        val readTimeout = readTimeoutStr?.toIntOrNull() ?: chain.readTimeoutMillis()
        val writeTimeout = writeTimeoutStr?.toIntOrNull() ?: chain.writeTimeoutMillis()

        // Copy of the request without the timeout headers
        val url = request.url
        val method = request.method
        val body = request.body
        val tags: MutableMap<Class<*>, Any> =
            if (request.tags.isEmpty()) LinkedHashMap() else request.tags.toMutableMap()
        // The timeout headers are removed so they only steer this client and are never sent to the
        // server.
        val headers = request.headers.newBuilder()
        headers.removeAll(CONNECT_TIMEOUT)
        headers.removeAll(READ_TIMEOUT)
        headers.removeAll(WRITE_TIMEOUT)

        // Fails with IllegalStateException once an exchange exists, before any timeout is copied.
        check(chain.exchange == null) { "Timeouts can't be adjusted in a network interceptor" }
        val connectChain = chain.copy(
            connectTimeoutMillis = checkDuration("connectTimeout", connectTimeout.toLong(), TimeUnit.MILLISECONDS)
        )
        check(connectChain.exchange == null) { "Timeouts can't be adjusted in a network interceptor" }
        val readChain = connectChain.copy(
            readTimeoutMillis = checkDuration("readTimeout", readTimeout.toLong(), TimeUnit.MILLISECONDS)
        )
        check(readChain.exchange == null) { "Timeouts can't be adjusted in a network interceptor" }
        val writeChain = readChain.copy(
            writeTimeoutMillis = checkDuration("writeTimeout", writeTimeout.toLong(), TimeUnit.MILLISECONDS)
        )

        // The rebuilt request keeps the url, method, body and tags. Only the three timeout headers
        // differ.
        val newRequest = Request(
            checkNotNull(url) { "url == null" },
            method,
            headers.build(),
            body,
            tags.toImmutableMap()
        )

        // Proceeding on writeChain applies all three timeouts, since each copy builds on the one
        // before.
        return writeChain.proceed(newRequest)
    }

    companion object {
        private const val CONNECT_TIMEOUT = "App-Connect-Timeout"
        private const val READ_TIMEOUT = "App-Read-Timeout"
        private const val WRITE_TIMEOUT = "App-Write-Timeout"
    }
}
