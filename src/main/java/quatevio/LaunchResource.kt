package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [request] on the io dispatcher and posts loading, then its result, to [liveData];
 * [onError] runs after a failed request.
 */
fun <T : Any> JobViewModel.launchResource(
    dispatchers: CoroutineDispatchers,
    liveData: MutableLiveData<Resource<T>>,
    request: suspend () -> DefaultsBase<T>,
    onError: (() -> Unit)? = null
): Job = viewModelScope.launch(dispatchers.io) {
    liveData.postValue(Resource.loading())
    val result = request()
    liveData.postValue(result.toResource())
    if (result is ApiErrorResult) onError?.invoke()
}
