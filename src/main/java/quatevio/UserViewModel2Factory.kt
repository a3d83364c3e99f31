/*
 * Builds a UserViewModel2 from the user repository, dispatchers and connectivity providers, read
 * at each get call.
 */
package quatevio

import javax.inject.Provider

class UserViewModel2Factory(
    private val userRepository: Provider<UserRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<UserViewModel2> {
    override fun get() = UserViewModel2(userRepository.get(), dispatchers.get(), connectivity.get())
}
