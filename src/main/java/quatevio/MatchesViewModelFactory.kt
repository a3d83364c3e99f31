/*
 * Builds a new MatchesViewModel on each get, reading RemoteRepository2, dispatchers, vault wrapper
 * and connectivity from their providers at that time.
 */
package quatevio

import javax.inject.Provider

class MatchesViewModelFactory(
    private val remoteRepository2: Provider<RemoteRepository2>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val vault: Provider<LocalVaultWrapper2>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<MatchesViewModel> {
    override fun get() = MatchesViewModel(remoteRepository2.get(), dispatchers.get(), vault.get(), connectivity.get())
}
