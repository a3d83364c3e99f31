/*
 * Builds a new ProfileHobbyViewModel on each get. The hobbyDataSource provider supplies a
 * HobbyUseCase, which is passed first, before the dispatchers and connectivity.
 */
package quatevio

import javax.inject.Provider

class ProfileHobbyViewModelFactory(
    private val hobbyDataSource: Provider<HobbyUseCase>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<ProfileHobbyViewModel> {
    override fun get() = ProfileHobbyViewModel(hobbyDataSource.get(), dispatchers.get(), connectivity.get())
}
