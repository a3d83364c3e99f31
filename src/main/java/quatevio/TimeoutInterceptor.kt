package quatevio

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Used to adjust app timeout from okhttp
 */
class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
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
        // The timeout headers are removed so they only steer this client and are never sent to the
        // server.
        val headers = request.headers.newBuilder()
        headers.removeAll(CONNECT_TIMEOUT)
        headers.removeAll(READ_TIMEOUT)
        headers.removeAll(WRITE_TIMEOUT)

        // Fails with IllegalStateException in a network interceptor, before any timeout is copied.
        val connectChain = chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
        val readChain = connectChain.withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
        val writeChain = readChain.withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)

        // The rebuilt request keeps the url, method, body and tags. Only the three timeout headers
        // differ.
        val newRequest = request.newBuilder().headers(headers.build()).build()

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
