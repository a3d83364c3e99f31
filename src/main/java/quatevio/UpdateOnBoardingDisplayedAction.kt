/*
 * Publishes a loading Resource on the main dispatcher, asks the repository to set
 * onBoardingDisplayed to true, then publishes the converted result.
 */
package quatevio

import kotlinx.coroutines.withContext

class UpdateOnBoardingDisplayedAction(private val viewModel: OnBoardingViewModel) {
    suspend operator fun invoke() {
        withContext(viewModel.dispatcherProvider.main) {
            viewModel.updateOnBoardingDisplayedLiveData.value = Resource(ResourceStatus.LOADING, null, null, null)
        }

        // Runs in the caller's context, between the two main-dispatcher updates.
        val result = viewModel.userRepository.updateUser(onBoardingDisplayed = true)
        withContext(viewModel.dispatcherProvider.main) {
            viewModel.updateOnBoardingDisplayedLiveData.value = result.toResource()
        }
    }
}
