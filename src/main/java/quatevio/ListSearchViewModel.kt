/*
 * Runs a search on the IO dispatcher, posting loading to results and then config's answer passed
 * through withoutIds with config and excludeIds. The job is stored in jobs under INFO_SEARCH, and
 * SearchDelegate calls forward to config.
 */
package quatevio

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

abstract class ListSearchViewModel<T : Parcelable>(
    val config: SearchDelegate<T>,
    val dispatchers: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData), SearchDelegate<T> by config {

    val results = MutableLiveData<Resource<List<T>>>()

    fun search(query: String, excludeIds: IntArray) {
        jobs["INFO_SEARCH"] = viewModelScope.launch(dispatchers.io) {
            results.postValue(Resource.loading())
            results.postValue(config.search(query).withoutIds(config, excludeIds))
        }
    }

}
