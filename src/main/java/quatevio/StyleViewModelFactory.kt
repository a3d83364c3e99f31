/*
 * Builds a StyleViewModel on each get, resolving all four providers at that call: data holder,
 * repository, dispatchers and connectivity.
 */
package quatevio

import javax.inject.Provider

class StyleViewModelFactory(
    private val remoteDataHolder: Provider<RemoteDataHolder>,
    private val remoteRepository: Provider<RemoteRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<StyleViewModel> {
    override fun get() = StyleViewModel(remoteDataHolder.get(), remoteRepository.get(), dispatchers.get(), connectivity.get())
}
