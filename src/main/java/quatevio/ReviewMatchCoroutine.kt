/*
 * Submits a review score for a match. It sets the state to LOADING, sends the review through
 * safeApiCall, and publishes the result. Both state writes run on the provider's dispatcher, while
 * the network call runs in the caller's context.
 */
package quatevio

import kotlinx.coroutines.withContext

internal class ReviewMatchCoroutine(
    private val viewModel: MatchViewModel,
    private val matchId: String,
    private val score: Int,
) {
    suspend fun invokeSuspend() {
        withContext(viewModel.dispatcherProvider.dispatcher) {
            viewModel.state.liveData.value = Resource(
                status = ResourceStatus.LOADING,
                code = null,
                data = null,
                meta = null
            )
        }
        val dataSource = viewModel.repository.dataSource
        val result = dataSource.safeApiCall(
            apiCall = { dataSource.sendReview(matchId, score) },
            errorMessage = "Unable to POST /matches/" + matchId + "/reviews with score=" + score
        )
        withContext(viewModel.dispatcherProvider.dispatcher) {
            // Whatever safeApiCall returns replaces the LOADING value directly.
            viewModel.state.liveData.value = result
        }
    }
}
