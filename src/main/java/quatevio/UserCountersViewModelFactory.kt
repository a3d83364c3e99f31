/*
 * Builds a UserCountersViewModel, reading the user repository, database, dispatchers, user manager
 * and connectivity from their providers at each get call, and passing them in that constructor
 * order.
 */
package quatevio

import com.orange.quatevio.data.cache.QuatevioDatabase
import javax.inject.Provider

class UserCountersViewModelFactory(
    private val userRepository: Provider<UserRepository>,
    private val database: Provider<QuatevioDatabase>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val userManager: Provider<UserManager>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<UserCountersViewModel> {
    override fun get() = UserCountersViewModel(userRepository.get(), database.get(), dispatchers.get(), userManager.get(), connectivity.get())
}
