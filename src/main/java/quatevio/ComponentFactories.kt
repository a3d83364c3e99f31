package quatevio

import android.content.Context
import javax.inject.Provider
import okhttp3.Interceptor

// The bindings AppComponent builds apart from the HTTP stack and the remote sources, one provider
// each, taking what AppComponent passes.

class ConnectivityLiveDataFactory(private val context: Provider<Context>) : bb8<ConnectivityLiveData> {
    override fun get() = ConnectivityLiveData(context.get())
}

object DispatcherFactoryHolder : bb8<CoroutineDispatchers> {
    override fun get() = CoroutineDispatchers()
}

/**
 * The fifth and sixth interceptors have no class in the tree; each hands the request on unchanged.
 */
object Interceptor5Factory : bb8<Interceptor> {
    override fun get() = Interceptor { chain -> chain.proceed(chain.request()) }
}

object Interceptor6Factory : bb8<Interceptor> {
    override fun get() = Interceptor { chain -> chain.proceed(chain.request()) }
}

class QuestionnaireRepositoryFactory(private val adapter: Provider<QuestionnaireRepositoryAdapter>) : bb8<QuestionnaireRepository> {
    override fun get() = QuestionnaireRepository(adapter.get())
}

// The repository layer these name is the remote source itself.

class CountRepositoryFactory(private val fetcher: Provider<CountFetcher>) : bb8<CountFetcher> {
    override fun get() = fetcher.get()
}

class NotificationRepositoryFactory(private val repository: Provider<NotificationRepository>) : bb8<NotificationRepository> {
    override fun get() = repository.get()
}

class SpokenLanguageRepositoryFactory(private val repository: Provider<SpokenLanguageRepository>) : bb8<SpokenLanguageRepository> {
    override fun get() = repository.get()
}

class HobbyRepositoryFactory(private val useCase: Provider<HobbyUseCase>) : bb8<HobbyUseCase> {
    override fun get() = useCase.get()
}

class HobbyDataSourceFactory(private val useCase: Provider<HobbyUseCase>) : bb8<HobbyUseCase> {
    override fun get() = useCase.get()
}

class AppSettingsRepositoryFactory(private val useCase: Provider<AppSettingsUseCase>) : bb8<AppSettingsRepository> {
    override fun get() = AppSettingsRepository(useCase.get())
}
