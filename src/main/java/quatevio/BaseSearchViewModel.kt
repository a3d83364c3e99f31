package quatevio

import android.os.Parcelable
import android.support.v4.media.session.MediaSessionCompat

import kotlinx.coroutines.launch

/**
 * Base for search view models, exposing live data for the result list and for a single item.
 */
abstract class BaseSearchViewModel<T: Parcelable>(
        val config: SchoolSource<T>,
        val dispatcherProvider: CoroutineDispatchers,
        connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData), SchoolSource<T> by config {

    val resultsLiveData = MutableLiveData<Resource<List<T>>>()
    val itemLiveData = MutableLiveData<Resource<T>>()

    fun search(
        query: String,
        excludedIds: IntArray
    ) {
        // Stored under a fixed key, so each new search replaces the previous entry in jobs; runs
        // on the computation dispatcher.
        jobs["INFO_SEARCH"] = MediaSessionCompat.b0(this).launch(
            dispatcherProvider.computation,
            block = InfoSearchCoroutine(this, query, excludedIds, null)
        )
    }
}
