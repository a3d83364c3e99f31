/*
 * Builds a new UserViewModel on each get, and reads each of its six dependencies, the database
 * included, from its provider only when get runs. Building the factory itself calls none of the
 * providers.
 */
package quatevio

import com.orange.quatevio.data.cache.QuatevioDatabase
import javax.inject.Provider

class UserViewModelFactory(
    private val userRepository: Provider<UserRepository>,
    private val pictureUploader: Provider<PictureUploader>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val userManager: Provider<UserManager>,
    private val database: Provider<QuatevioDatabase>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<UserViewModel> {
    override fun get() = UserViewModel(userRepository.get(), pictureUploader.get(), dispatchers.get(), userManager.get(), database.get(), connectivity.get())
}
