/*
 * Runs a pins request for a search and publishes its progress to the view model's suggestions:
 * LOADING first, then SUCCESS carrying the data paired with the withCount flag, or ERROR carrying
 * the API code and error.
 */
package quatevio

import com.orange.quatevio.domain.MatchingSearch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LaunchGetPinsCoroutine(val viewModel:MatchesViewModel,val search:MatchingSearch?,val withCount:Boolean): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope:CoroutineScope){
        this.viewModel.suggestions.value=Resource(ResourceStatus.LOADING,null,null,null)
        // The request runs on the io dispatcher, and suggestions is set again in the caller's
        // context once it returns.
        val result=withContext(this.viewModel.dispatcherProvider.io){viewModel.pinsRequest(search)}
        this.viewModel.suggestions.value=when(result){
            is SuccessResult->Resource(ResourceStatus.SUCCESS,Pair(result.data,this.withCount),null,null)
            is ApiErrorResult->Resource(ResourceStatus.ERROR,null,result.code,result.error)
        }
    }
}
