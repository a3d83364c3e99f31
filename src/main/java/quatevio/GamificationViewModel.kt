/*
 * Loads gamification progress and weekly data and collects badge levels through
 * repository.client.safeApiCall. Each kind is published to its own MutableLiveData as a Resource.
 * The two fetches run on dispatcherProvider.io inside viewModelScope, keep their Job in jobs under
 * a fixed key, and post a loading state before the call's result. collectBadgeCoroutine instead
 * sets values from its caller's context and moves only the call itself onto io.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.GamificationBadge
import com.orange.quatevio.domain.GamificationProgress
import com.orange.quatevio.domain.GamificationWeekly
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GamificationViewModel(
    val repository: GamificationRepository,
    val dispatcherProvider: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val progressLiveData = MutableLiveData<Resource<GamificationProgress>>()
    val weeklyLiveData = MutableLiveData<Resource<GamificationWeekly>>()
    val badgesLiveData = MutableLiveData<Resource<Pair<Int?, GamificationBadge?>?>>()

    /**
     * Fetch gamification progress
     */
    fun fetchProgress() {
        // Calling fetchProgress again puts a new job under the same GET_PROGRESS key, replacing
        // the stored entry.
        jobs.put(
            "GET_PROGRESS",
            viewModelScope.launch(dispatcherProvider.io) {
                // postValue is needed because this block runs on the io dispatcher, where setting
                // value directly is not allowed off the main thread.
                progressLiveData.postValue(Resource.loading())
                progressLiveData.postValue(repository.client.safeApiCall({ fetchProgress() }, "Unable to GET /gamification/progress").toResource())
            }
        )
    }

    fun fetchWeekly() {
        jobs["GET_WEEKLY"] = viewModelScope.launch(dispatcherProvider.io) {
            weeklyLiveData.postValue(Resource.loading())
            weeklyLiveData.postValue(repository.client.safeApiCall({ fetchWeekly() }, "Unable to GET /gamification/" + "/challenge_popin").toResource())
        }
    }

    /**
     * The badge at [adapterPosition] collects its level [levelId]: the row shows its animation
     * while the call runs, then the badge as the server answers it.
     */
    suspend fun collectBadgeCoroutine(adapterPosition: Int, badgeId: Int, levelId: Int) {
        // Setting value directly requires the caller to be on the main thread; the pair carries
        // the row position with no badge yet, so the loading state can be matched to its row.
        badgesLiveData.value = Resource(ResourceStatus.LOADING, Pair(adapterPosition, null), null, null)
        val result = withContext(dispatcherProvider.io) {
            repository.client.safeApiCall({ sendCollect(badgeId, levelId) }, "Unable to PUT collect badge $badgeId level $levelId")
        }
        // Success pairs the position with result.data; an API error keeps the position, leaves the
        // badge null and passes on result.code and result.error.
        badgesLiveData.value = when (result) {
            is SuccessResult -> Resource.success(Pair(adapterPosition, result.data))
            is ApiErrorResult -> Resource(ResourceStatus.ERROR, Pair(adapterPosition, null), result.code, result.error)
        }
    }
}
