/*
 * Suspend lambda that runs the parent view model's remote search for its query and filter, passing
 * a GET error message built from the same query and filter.
 */
package quatevio

import kotlinx.coroutines.CoroutineScope

class LaunchSearchLambda(private val parent: LaunchSearchLambda2) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return parent.viewModel.repository.remoteRepository.run {
            search(SearchRequest(this, parent.query, parent.filter, null),
                "Unable to GET /matches/search?q=${parent.query}&filter=${parent.filter}")
        }
    }
}
