package quatevio

class AuthTokenInterceptor(private val preferences: LocalVaultWrapper2) : HttpInterceptor {
    override fun intercept(chain: InterceptorChain): HttpResponse {
        val request = chain.request

        val token = preferences.get("user_token_jwt", "")
        // An empty stored token passes the request on without adding the authorization header.
        val newRequest = when {
            token.isNotEmpty() -> HttpRequestBuilder(request)
                .apply { header("X-Quatevio-Authorization", "Bearer $token") }
                .build()
            else -> HttpRequestBuilder(request).build()
        }

        return chain.proceed(newRequest)
    }
}
