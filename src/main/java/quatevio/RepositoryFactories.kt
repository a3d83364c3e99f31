package quatevio

import javax.inject.Provider

// The repositories that join a remote source with the local store; they wait for the local sources
// (NewsRepository3, NewsRepository, UserSource) to compile.

class NewsRepository2Factory(
    private val localDataSource: Provider<NewsRepository3>,
    private val remoteDataSource: Provider<ApiClient>,
    private val dispatchers: Provider<CoroutineDispatchers>
) : bb8<NewsRepository2> {
    override fun get() = NewsRepository2(localDataSource.get(), remoteDataSource.get(), dispatchers.get())
}

class UserRepositoryFactory(
    private val localDataSource: Provider<UserSource>,
    private val newsLocalDataSource: Provider<NewsRepository3>,
    private val remoteDataSource: Provider<UserRemoteDataSource>,
    private val dispatchers: Provider<CoroutineDispatchers>
) : bb8<UserRepository> {
    override fun get() = UserRepository(localDataSource.get(), newsLocalDataSource.get(), remoteDataSource.get(), dispatchers.get())
}
