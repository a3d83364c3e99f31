package quatevio

import javax.inject.Provider

class WritingViewModelFactory(
    private val userRepository: Provider<UserRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<WritingViewModel> {
    override fun get() = WritingViewModel(userRepository.get(), dispatchers.get(), connectivity.get())
}
