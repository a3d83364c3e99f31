package quatevio

import javax.inject.Provider

class WritingViewModelFactory(
    private val userRepository: Provider<UserRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<WritingViewModel2> {
    // The writing view model needs only the users and a Moshi to write mentions with.
    override fun get() = WritingViewModel2(userRepository.get(), MoshiFactory.get())
}
