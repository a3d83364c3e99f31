/*
 * Handler that ignores count updates and publishes each error message to the LiveData as an error
 * Resource carrying its error and code.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext

internal class ResultEmitter<T> (
    val dispatcherProvider: CoroutineDispatchers,
    val liveData: MutableLiveData<Resource<T>>
) : MessageUpdateHandler {
    override suspend fun updateCounts(val1: Int, val2: Int) {}

    override suspend fun updateMessage(xr: ApiErrorResult) {
        // Switches to the main dispatcher because LiveData.value may only be set on the main
        // thread.
        withContext(dispatcherProvider.main) {
            liveData.value = Resource.error(xr.error, xr.code)
        }
    }
}
