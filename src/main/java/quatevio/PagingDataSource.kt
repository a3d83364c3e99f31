package quatevio

import com.orange.quatevio.data.remote.factory.NoConnectivityException
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Offset based data source for the Paging library.
 */
class PagingDataSource<T : PageInfo, U>(
    private val createCall: suspend (Int) -> Response<T>,
    private val modifyData: suspend (T) -> List<U>,
    private val populateItems: (List<U>) -> Unit,
    private val updateOffset: (Int) -> Int,
    private var offset: Int,
    val items: List<U>,
    private val dispatcherProvider: CoroutineDispatchers
) : BaseDataSource<Int, U>() {

    val totalCount: MutableLiveData<Int> = MutableLiveData()
    val networkState: MutableLiveData<DisplayState> = MutableLiveData()
    val initialLoad: MutableLiveData<DisplayState> = MutableLiveData()
    /**
     * Holds the onInvalidate of the last failed fetch, so a retry re-runs it, and is null after a
     * successful page.
     */
    var invalidateCallback: (() -> Any)? = null

    override fun loadInitial(
        params: KeyedHolder<Int>,
        callback: InitialCallback<U>
    ) {
        defaultScope().launch(dispatcherProvider.io) {
            PagingLoadAfterCoroutine(this@PagingDataSource, callback, params)()
        }
    }

    override fun loadRange(
        params: LoadCallback<Int>,
        callback: LoadParams<U>
    ) {
        // A non-zero offset means items already hold loaded pages, so they are returned without a
        // request.
        if (offset != 0) {
            // Already loaded initial stuff.
            callback.onResult(items)
        } else {
            defaultScope().launch(dispatcherProvider.io) {
                PagingInitialLoadCoroutine(this@PagingDataSource, callback, params)()
            }
        }
    }

    /**
     * Fetches the data and combines them with existing data.
     * @param onSuccess Continuation of the callback for if the request succeeds.
     * @param onError Continuation of the callback for if the request fails.
     * @param onInvalidate Callback kept for retrying after a failed request.
     */
    suspend fun fetchPage(
        onSuccess: (List<U>, Int) -> Unit,
        onError: (DisplayState) -> Unit,
        onInvalidate: () -> Unit
    ) {
        try {
            // The offset only advances after a successful page, so a retry asks for the same
            // offset again.
            val pageWrapper = createCall.invoke(offset)
            if (pageWrapper.isSuccessful) {
                val page = pageWrapper.body
                // A successful response with a null body falls through to the error path.
                if (page != null) {
                    invalidateCallback = null
                    // Convert to what we want.
                    val modifiedItems = modifyData(page)

                    // Populate new list with new items.
                    populateItems(modifiedItems)

                    // We are updating the new page load with the newly added info.
                    onSuccess(modifiedItems, page.total)
                    totalCount.postValue(page.total)

                    // Update the offset from the page limit.
                    offset = updateOffset(page.limit)
                    // Returning here keeps a successful page from also reporting an error.
                    return
                }
            }
            // Store the invalidate callback so that we can retry upon needing it.
            invalidateCallback = onInvalidate
            // We had an unsuccessful fetch.
            onError(
                DisplayState.error(
                    pageWrapper.error.code,
                    IOException(pageWrapper.error.message)
                )
            )
        } catch (networkException: NoConnectivityException) {
            // We do not have an internet connection.
            invalidateCallback = onInvalidate
            // Kept ahead of the general catch so connectivity failures get code 2, not the 1 used
            // for other exceptions.
            onError(DisplayState.error(2, networkException))
        } catch (exception: Exception) {
            // We had an unexpected case.
            invalidateCallback = onInvalidate
            onError(DisplayState.error(1, exception))
        }
    }
}
