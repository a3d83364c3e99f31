/*
 * An OkHttp interceptor that reads the stored JWT on every request and, when one is present, adds
 * it as a bearer authorization header before letting the chain proceed.
 */
package quatevio

import okhttp3.Interceptor as HttpInterceptor
import okhttp3.Interceptor.Chain as InterceptorChain
import okhttp3.Response as HttpResponse

class AuthTokenInterceptor(private val preferences: LocalVaultWrapper2) : HttpInterceptor {
    override fun intercept(chain: InterceptorChain): HttpResponse {
        val request = chain.request()

        val token = preferences.get("user_token_jwt", "")
        val newRequest = when {
            // With no saved token the empty default applies, and the request goes out unchanged.
            token.isNotEmpty() -> request.newBuilder()
                .apply { header("X-Quatevio-Authorization", "Bearer $token") }
                .build()
            else -> request
        }

        return chain.proceed(newRequest)
    }
}
