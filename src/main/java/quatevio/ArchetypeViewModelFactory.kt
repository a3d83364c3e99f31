/*
 * Builds a new ArchetypeViewModel on each get, taking each of its five dependencies from its
 * provider at that moment, in constructor order.
 */
package quatevio

import javax.inject.Provider

class ArchetypeViewModelFactory(
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val remoteRepository: Provider<RemoteRepository>,
    private val userRepository: Provider<UserRepository>,
    private val userManager: Provider<UserManager>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<ArchetypeViewModel> {
    override fun get() = ArchetypeViewModel(dispatchers.get(), remoteRepository.get(), userRepository.get(), userManager.get(), connectivity.get())
}
