/*
 * Builds a new moderation view model on each get(), reading the repository, dispatchers and
 * connectivity providers at that call.
 */
package quatevio

import javax.inject.Provider

class ModerationViewModelFactory(
    private val moderationRepository: Provider<ModerationRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<ModerationViewModel> {
    override fun get() = ModerationViewModel(moderationRepository.get(), dispatchers.get(), connectivity.get())
}
