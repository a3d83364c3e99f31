package quatevio

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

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
        jobs["INFO_SEARCH"] = viewModelScope.launch(dispatcherProvider.computation) {
            resultsLiveData.postValue(Resource.loading())
            resultsLiveData.postValue(config.search(query).withoutIds(config, excludedIds))
        }
    }

    /**
     * Sends [label], which no search found, to the catalogue; the new value comes in itemLiveData.
     */
    fun suggest(label: String) {
        jobs["INFO_SUGGEST"] = viewModelScope.launch(dispatcherProvider.io) {
            itemLiveData.postValue(Resource.loading())
            itemLiveData.postValue(config.create(label).toResource())
        }
    }
}

/**
 * The values found, but those already chosen (their ids are [excludedIds]).
 */
fun <T : Parcelable> DefaultsBase<List<T>>.withoutIds(source: SearchDelegate<T>, excludedIds: IntArray): Resource<List<T>> =
    when (this) {
        is SuccessResult -> Resource.success(data.filter { source.getId(it) !in excludedIds })
        is ApiErrorResult -> Resource.error(error, code)
}
