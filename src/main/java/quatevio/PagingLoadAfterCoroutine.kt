/*
 * Passes DisplayState.LOADING to initialLoad.j, then requests a page through fetchPage. It hands
 * fetchPage three callbacks, each built around this object.
 */
package quatevio

class PagingLoadAfterCoroutine(
    val dataSource: PagingDataSource,
    val params: f10,
    val callback: j10
) {
    suspend fun invokeSuspend() {
        val initialLoad = dataSource.initialLoad
        initialLoad.j(DisplayState.LOADING)
        val listCallback = MediaListCallback(this)
        val stateForwarder = PagingStateForwarder(0, this)
        val action = ActionLambda(5, this)
        dataSource.fetchPage(listCallback, stateForwarder, action)
    }
}
