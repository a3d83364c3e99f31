/*
 * Builds a new UserViewModel3 on each get, taking the repository, dispatchers and connectivity
 * from their providers only at that moment.
 */
package quatevio

import javax.inject.Provider

class UserViewModel3Factory(
    private val userRepository: Provider<UserRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<UserViewModel3> {
    override fun get() = UserViewModel3(userRepository.get(), dispatchers.get(), connectivity.get())
}
