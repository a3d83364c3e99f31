/*
 * Fetches an asset's moderation reason on the IO dispatcher. It posts a loading Resource and then
 * the fetched result to moderations. It starts at most one running fetch per asset id.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.Moderation
import kotlinx.coroutines.launch

class ModerationViewModel constructor(
    val repository: ModerationRepository,
    val dispatcherProvider: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val moderations = MutableLiveData<Resource<Moderation>>()

    /**
     * The id is stored even when null, so onRetry repeats the last request, and a null id launches
     * nothing.
     */
    private var moderationId: Int? = null

    fun loadModeration(assetId: Int?) {
        moderationId = assetId
        assetId?.let {
            // Each asset has its own key, so id 42 gives GET_MODERATION_42_JOB. A job that is
            // still active under that key blocks a duplicate launch.
            val key = String.format("GET_MODERATION_%d_JOB", assetId)
            val job = jobs[key]
            if (job == null || !job.isActive) {
                jobs[key] = viewModelScope.launch(dispatcherProvider.io) {
                    moderations.postValue(Resource.loading())
                    moderations.postValue(repository.remoteDataSource.safeApiCall({ fetchModerationReason(it) }, "Unable to GET /api/moderation/$it").toResource())
                }
            }
        }
    }

    /** The error state's retry: the same moderation again. */
    fun onRetry() = loadModeration(moderationId)
}
