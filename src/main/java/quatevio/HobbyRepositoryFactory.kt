package quatevio

import javax.inject.Provider

class HobbyRepositoryFactory(private val remoteSource: Provider<HobbyUseCase>) : bb8<HobbyRepository> {
    override fun get() = HobbyRepository(remoteSource.get())
}
