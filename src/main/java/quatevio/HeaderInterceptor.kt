/*
 * An OkHttp interceptor that rebuilds every outgoing request with JSON accept, basic-auth, API
 * version and client platform and version headers, keeping its method and body.
 */
package quatevio

import java.nio.charset.StandardCharsets
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val encodedCredentials = Credentials.basic("quatevio-backend", "PASSWORD_PLACEHOLDER", StandardCharsets.ISO_8859_1)
        builder.header("Accept", "application/json")
        builder.header("Authorization", encodedCredentials)
        builder.header("X-Accept-Version", "2.8.0")
        builder.header("X-Quatevio-OS", "android")
        // Keeps only the text before the first hyphen.
        builder.header("X-Quatevio-AppVersion", "3.1.3".split("-")[0])

        // This is an exact, case-sensitive name match, so a header named with different casing
        // does not count. JSON is added only when no match exists.
        val hasContentTypeHeader = chain.request().headers.any { it.first == "Content-Type" }
        if (!hasContentTypeHeader) {
            builder.addHeader("Content-Type", "application/json")
        }
        builder.method(chain.request().method, chain.request().body)
        return chain.proceed(builder.build())
    }
}
