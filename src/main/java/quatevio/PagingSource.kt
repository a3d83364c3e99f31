package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.runBlocking

/**
 * Offset paging over one API list: each page asks [fetchPage] from the offset the previous pages
 * reached; [networkState] follows the requests.
 */
abstract class PagingSource<T : Any, P : Pagination>(val dispatchers: CoroutineDispatchers) : DataSource.Factory<Int, T>() {

    val dataSourceLive = MutableLiveData<DataSource<Int, T>>()
    val networkState = MutableLiveData<DisplayState>()
    val totalCount = MutableLiveData<Int>()

    abstract suspend fun fetchPage(offset: Int): Response<P>

    /** The page's items, once stored where the source keeps them. */
    abstract suspend fun filterFavorites(pagination: P): List<T>

    abstract fun areItemsTheSame(item1: T, item2: T): Boolean

    /** Items the list leaves out though the server still sends them (a news deleted on its screen, see NewsViewModel2). */
    var leftOut: (T) -> Boolean = { false }

    /** Paging calls the loads on its fetch executor, so they may block. */
    private fun load(offset: Int): Pair<List<T>, Int?>? = runBlocking(dispatchers.io) {
        networkState.postValue(DisplayState.LOADING)
        val response = try {
            fetchPage(offset)
        } catch (e: Exception) {
            networkState.postValue(DisplayState.error(NETWORK_ERROR, e))
            return@runBlocking null
        }
        val page = response.body()
        if (!response.isSuccessful || page == null) {
            networkState.postValue(DisplayState.error(response.code(), java.io.IOException(response.message())))
            return@runBlocking null
        }
        val items = filterFavorites(page)
        page.total?.let { totalCount.postValue(it) }
        val next = offset + items.size
        val done = items.isEmpty() || (page.total != null && next >= page.total!!)
        networkState.postValue(if (done) DisplayState.NO_MORE else DisplayState.NOT_LOADING)
        items.filterNot(leftOut) to if (done) null else next
    }

    override fun create(): DataSource<Int, T> = object : PageKeyedDataSource<Int, T>() {
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
            load(0)?.let { (items, next) -> callback.onResult(items, null, next) }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
            load(params.key)?.let { (items, next) -> callback.onResult(items, next) }
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) = Unit
    }.also { dataSourceLive.postValue(it) }
}
