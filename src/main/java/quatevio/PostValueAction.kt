/*
 * Submits a value through the view model's config, publishing a loading Resource first and then
 * the submit result.
 */
package quatevio

import kotlinx.coroutines.withContext

class PostValueAction(
        private val viewModel: ProfileInfoAddWithSuggestionViewModel,
        private val value: String
) {
    suspend operator fun invoke() {
        // Both state updates switch to the provider's main dispatcher, while submit runs in the
        // caller's context.
        withContext(viewModel.dispatcherProvider.main) {
            viewModel.state.postValueLiveData.value = Resource(ResourceStatus.LOADING, null, null, null)
        }

        val result = viewModel.config.submit(value)
        withContext(viewModel.dispatcherProvider.main) {
            viewModel.state.postValueLiveData.value = result
        }
    }
}
