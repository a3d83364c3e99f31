/*
 * Starts the first page load by posting LOADING to both the initial-load and network states before
 * fetching, then hands fetchPage a result handler, a state forwarder and an action, each built
 * around this coroutine.
 */
package quatevio

import kotlinx.coroutines.CoroutineScope

class PagingInitialLoadCoroutine(val dataSource: PagingItemKeyedDataSource,val params:LoadInitialParams,val callback:LoadInitialCallback): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        this.dataSource.initialLoad.postValue(DisplayState.LOADING)
        this.dataSource.networkState.postValue(DisplayState.LOADING)
        this.dataSource.fetchPage(PagingResultHandler(this),PagingStateForwarder(1,this),ActionLambda(6,this))
    }
}
