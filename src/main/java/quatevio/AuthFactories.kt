package quatevio

import dagger.internal.DoubleCheck
import javax.inject.Provider
import okhttp3.Authenticator
import okhttp3.Interceptor

// The parts of the HTTP stack that read the vault: the user token header and the re-login on 401.

class VaultInterceptorFactory(private val vault: Provider<LocalVaultWrapper2>) : bb8<Interceptor> {
    override fun get(): Interceptor = AuthTokenInterceptor(vault.get())
}

/**
 * The token API is built from the client this authenticator goes into, so it is taken lazily.
 */
class TokenInterceptorFactory(
    private val tokenApi: Provider<TokenApi>,
    private val vault: Provider<LocalVaultWrapper2>,
    private val userManager: Provider<UserManager>
) : bb8<Authenticator> {
    override fun get(): Authenticator = TokenAuthenticator(DoubleCheck.lazy(tokenApi), vault.get(), userManager.get())
}
