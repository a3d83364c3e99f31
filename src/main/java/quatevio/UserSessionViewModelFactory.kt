/*
 * Builds a UserSessionViewModel, reading its six dependencies from their providers at each get
 * call in constructor order: repository, dispatchers, database, user manager, vault, connectivity.
 */
package quatevio

import com.orange.quatevio.data.cache.QuatevioDatabase
import javax.inject.Provider

class UserSessionViewModelFactory(
    private val userRepository: Provider<UserRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val database: Provider<QuatevioDatabase>,
    private val userManager: Provider<UserManager>,
    private val vault: Provider<LocalVaultWrapper2>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<UserSessionViewModel> {
    override fun get() = UserSessionViewModel(userRepository.get(), dispatchers.get(), database.get(), userManager.get(), vault.get(), connectivity.get())
}
