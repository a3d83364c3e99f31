package quatevio

import dagger.Lazy
import com.orange.quatevio.data.remote.model.Login
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

/**
 * OkHttp [Authenticator] that attempts to refresh the request token then authenticate.
 *
 * @property tokenService Used to fetch a new token in the case that one is requested.
 * @property sharedPreferencesManager Preferences access helper used to read the stored credentials.
 * @property userManager Ends the user session when re-authentication fails.
 */
class TokenAuthenticator(
    private var tokenService: Lazy<TokenApi>,
    private var sharedPreferencesManager: LocalVaultWrapper2,
    private var userManager: UserManager
) : Authenticator {

    private val retryCount = AtomicInteger(3)

    override fun authenticate(route: Route?, response: Response): Request? {
        Timber.d("Detected authentication error ${response.code} on ${response.request.url}")

        // read current token
        val currentToken = response.request.header("X-Quatevio-Authorization")

        return if (currentToken?.startsWith("Bearer ") == true) {
            Timber.d("Bearer authentication present!")
            val originalRequest = response.request
            val remainingRetries = retryCount.getAndDecrement()

            // synchronize execution as more than one thread can be calling authenticate, token should be refreshed one time
            synchronized(this) {
                if (remainingRetries <= 0) {
                    Timber.w("Retry count exceeded! Giving up.")
                    return null
                }

                // fetch new token
                Timber.d("Attempting to fetch a new token...")
                val newToken = fetchNewToken()

                if (newToken != null) {
                    retryCount.set(3)
                    Timber.d("Retrieved new token, re-authenticating...")
                    return buildRetryRequest(originalRequest, newToken)
                } else {
                    Timber.w("Failed to retrieve new token, unable to re-authenticate!")
                    userManager.endSessionAndErase()
                }

                return null // give up
            }
        } else {
            Timber.d("No bearer authentication to refresh.")
            null // give up. we don't know what to do
        }
    }

    /**
     * Builds a new instance of the original [request] that failed and contains all kinds of data,
     * headers and body payloads, with the old access token updated with the given [newToken].
     */
    private fun buildRetryRequest(request: Request?, newToken: String): Request? {
        if (request == null) {
            return null
        }

        return request.newBuilder()
            .header("X-Quatevio-Authorization", "Bearer " + newToken)
            .build()
    }

    /**
     * Attempts to download a new valid token from the API.
     *
     * @return The new [String]-representing token if the request is successful, `null` otherwise.
     */
    private fun fetchNewToken(): String? {
        val email = sharedPreferencesManager.get("user_email", "")
        val password = sharedPreferencesManager.get("user_password", "")
        val loginData = Login(email, password)
        try {
            val response = tokenService.get().login(loginData).execute()
            if (response.isSuccessful) {
                val authToken = response.body()
                if (authToken != null) {
                    sharedPreferencesManager.put(
                        "user_token_jwt",
                        authToken.token
                    )
                    return authToken.token // authentication successful
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        return null // authentication failed
    }
}
