/*
 * Runs one search. It prepares on the IO dispatcher, publishes a loading Resource, runs the
 * request on IO, then publishes either success with the data or an error with its code and
 * message.
 */
package quatevio

import com.orange.quatevio.domain.MatchingSearchFilter
import kotlinx.coroutines.withContext

class LaunchSearchLambda2(
    val viewModel: MatchingSearchViewModel,
    val query: String,
    val filter: MatchingSearchFilter
) {
    suspend operator fun invoke() {
        withContext(viewModel.dispatcherProvider.io) {
            SearchPrepareLambda()()
        }
        // This is posted only after preparation finishes, so observers never see loading while the
        // prepare step is still running.
        viewModel.searchResultSource.l(Resource(ResourceStatus.LOADING, null, null, null))
        val result = withContext(viewModel.dispatcherProvider.io) {
            SearchRequestLambda(this@LaunchSearchLambda2)()
        }
        // The two IO hops return to the caller's context here, so both values are published from
        // the caller's dispatcher.
        viewModel.searchResultSource.l(
            when (result) {
                is SuccessResult -> Resource(ResourceStatus.SUCCESS, result.data, null, null)
                is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, result.code, result.error)
            }
        )
    }
}
