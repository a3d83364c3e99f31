package quatevio

import com.orange.quatevio.data.remote.factory.NoConnectivityException
import com.squareup.moshi.Moshi
import javax.inject.Provider
import javax.net.SocketFactory
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// The HTTP stack AppComponent wires: one provider per binding, taking what AppComponent passes.

/**
 * The authenticator goes in apart from the interceptors; the second set holds network interceptors.
 */
@JvmSuppressWildcards
class HttpClientFactory(
    private val authenticator: Provider<Authenticator>,
    private val socketFactory: Provider<SocketFactory>,
    private val interceptors: Provider<Set<Interceptor>>,
    private val networkInterceptors: Provider<Set<Interceptor>>
) : bb8<OkHttpClient> {
    override fun get(): OkHttpClient = OkHttpClient.Builder()
        .authenticator(authenticator.get())
        .socketFactory(socketFactory.get())
        .apply { interceptors.get().forEach { addInterceptor(it) } }
        .apply { networkInterceptors.get().forEach { addNetworkInterceptor(it) } }
        .build()
}

class ConverterFactoryFactory(private val moshi: Provider<Moshi>) : bb8<Converter.Factory> {
    override fun get(): Converter.Factory = MoshiConverterFactory.create(moshi.get())
}

/**
 * The Retrofit instance every API interface is made from.
 */
class ServiceLocatorFactory(
    private val httpClient: Provider<OkHttpClient>,
    private val converterFactory: Provider<Converter.Factory>
) : bb8<Retrofit> {
    override fun get(): Retrofit = Retrofit.Builder()
        .baseUrl(ServerConfig.baseUrl)
        .client(httpClient.get())
        .addConverterFactory(converterFactory.get())
        .build()
}

object SocketFactoryFactory : bb8<SocketFactory> {
    override fun get(): SocketFactory = TaggedSocketFactory()
}

/**
 * Fails a call at once with [NoConnectivityException] while the device is known to be offline, so
 * the callers can fall back to what is stored.
 */
class ConnectivityInterceptor(private val connectivity: ConnectivityLiveData) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        if (connectivity.value == NetworkState.OFFLINE) throw NoConnectivityException()
        return chain.proceed(chain.request())
    }
}

class ConnectivityInterceptorFactory(private val connectivity: Provider<ConnectivityLiveData>) : bb8<Interceptor> {
    override fun get(): Interceptor = ConnectivityInterceptor(connectivity.get())
}

object Interceptor3Factory : bb8<Interceptor> {
    override fun get(): Interceptor = HeaderInterceptor()
}

object Interceptor4Factory : bb8<Interceptor> {
    override fun get(): Interceptor = TimeoutInterceptor()
}
