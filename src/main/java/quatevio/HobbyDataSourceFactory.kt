package quatevio

import javax.inject.Provider

class HobbyDataSourceFactory(private val repository: Provider<HobbyRepository>) : bb8<HobbyDataSource> {
    override fun get() = HobbyDataSource(repository.get())
}
