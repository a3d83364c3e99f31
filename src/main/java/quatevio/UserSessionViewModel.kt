package quatevio

import com.orange.quatevio.data.cache.QuatevioDatabase

/** The signed-in user's session, with the same dependencies as ShareRedirectViewModel. */
class UserSessionViewModel(
    val userRepository: UserRepository,
    val dispatchers: CoroutineDispatchers,
    val database: QuatevioDatabase,
    val userManager: UserManager,
    val vault: LocalVaultWrapper2,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData)
