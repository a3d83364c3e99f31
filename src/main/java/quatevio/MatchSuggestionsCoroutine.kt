package quatevio

import com.orange.quatevio.data.remote.model.BoundingBox
import com.orange.quatevio.domain.MatchingSearch
import kotlinx.coroutines.invoke

/**
 * Coroutine that is invoked when making a user matching request. Updates the
 * value for the given match pagination LiveData and sets the current loading
 * state of the request.
 */
class MatchSuggestionsCoroutine(
    val viewModel: MatchesViewModel,
    val page: Int,
    val boundingBox: BoundingBox,
    val search: MatchingSearch
) {
    suspend operator fun invoke() {
        // The loading state is shown before the request starts.
        viewModel.paginatedMatches.value = Resource(ResourceStatus.LOADING, null, null, null)
        // Make a call for the given parameters: page, bounding box, search.
        val fetchResult = viewModel.dispatcherProvider.io {
            FetchSuggestions(this@MatchSuggestionsCoroutine)()
        }
        viewModel.paginatedMatches.value = when (fetchResult) {
            is SuccessResult -> {
                // Only matches are filtered, and copy keeps every other field. Three matches with
                // one missing user or site give two.
                fetchResult.data.copy(matches = fetchResult.data.matches
                    // Remove suggestions that have no user sites.
                    .filter { it.user?.site != null }).run {
                    Resource(ResourceStatus.SUCCESS, this, null, null)
                }
            }
            is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, fetchResult.code, fetchResult.error)
        }
    }
}
