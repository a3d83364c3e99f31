/*
 * Loads the matches overview in three steps. It runs FetchOverviewBlock on the main dispatcher. It
 * then calls GET /matches/overview through safeApiCall in the caller's context. Finally it hands
 * the result to SetOverviewBlock, again on the main dispatcher.
 */
package quatevio

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class MatchesOverviewCoroutine(val viewModel: MatchesViewModel) {
    suspend fun invokeSuspend() {
        val overview = viewModel.dispatcherProvider.main
        withContext(overview, FetchOverviewBlock(this, null))
        // The result is passed to SetOverviewBlock inside a Ref holder, not as a bare value.
        val resultLiveData = Ref.ObjectRef<Any?>()
        val result = viewModel.repository.remoteDataSource
        resultLiveData.element = result.safeApiCall(GetMatchesOverviewContinuation(result, null), "Unable to GET /matches/overview")
        val overviewAfter = viewModel.dispatcherProvider.main
        withContext(overviewAfter, SetOverviewBlock(this, resultLiveData, null))
    }
}
