/*
 * Builds a new GamificationViewModel on each get, pulling the repository, dispatchers and
 * connectivity from their providers at that moment.
 */
package quatevio

import javax.inject.Provider

class GamificationViewModelFactory(
    private val gamificationRepository: Provider<GamificationRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<GamificationViewModel> {
    override fun get() = GamificationViewModel(gamificationRepository.get(), dispatchers.get(), connectivity.get())
}
