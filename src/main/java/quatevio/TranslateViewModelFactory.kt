/*
 * Builds a TranslateViewModel on each get, resolving the repository, dispatchers and connectivity
 * providers at that call.
 */
package quatevio

import javax.inject.Provider

class TranslateViewModelFactory(
    private val remoteDataRepository: Provider<RemoteDataRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<TranslateViewModel> {
    override fun get() = TranslateViewModel(remoteDataRepository.get(), dispatchers.get(), connectivity.get())
}
