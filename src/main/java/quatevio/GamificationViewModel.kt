package quatevio

import com.orange.quatevio.domain.GamificationBadge
import com.orange.quatevio.domain.GamificationProgress
import com.orange.quatevio.domain.GamificationWeekly

class GamificationViewModel(
    val repository: GamificationRepository,
    val dispatcherProvider: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val progressLiveData = kw<Resource<GamificationProgress>>()
    val weeklyLiveData = kw<Resource<GamificationWeekly>>()
    val badgesLiveData = kw<Resource<ib8<Int, GamificationBadge>>>()

    /**
     * Fetch gamification progress
     */
    fun fetchProgress() {
        // The fetch result goes to progressLiveData. The job is kept in jobs under GET_PROGRESS.
        jobs.put(
            "GET_PROGRESS",
            Utils.resolve(this, dispatcherProvider, progressLiveData, FetchProgressBlock(this, null), null, null, 24)
        )
    }
}
