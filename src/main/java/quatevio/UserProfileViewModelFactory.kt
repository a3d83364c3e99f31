/*
 * Builds a UserProfileViewModel from the user repository and connectivity providers, read at each
 * get call.
 */
package quatevio

import javax.inject.Provider

class UserProfileViewModelFactory(
    private val userRepository: Provider<UserRepository>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<UserProfileViewModel> {
    override fun get() = UserProfileViewModel(userRepository.get(), connectivity.get())
}
