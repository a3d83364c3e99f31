/*
 * Toggles a news notification subscription and reports progress through liveData. It posts
 * LOADING, calls the add or remove endpoint through safeApiCall, then posts SUCCESS with the data
 * or ERROR with the code and error.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import java.util.UUID
import kotlinx.coroutines.withContext

internal suspend fun NewsViewModel.launchSubscriptionNews(
    liveData: MutableLiveData<Resource<Any?>>,
    isSubscribed: Boolean,
    id: UUID
) {
    withContext(dispatcherProvider.io) {
        liveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    }

    val remoteDataSource = newsRepository.remoteDataSource
    // When isSubscribed is false the notification is added, otherwise it is removed, so each call
    // flips the current state.
    val result = if (!isSubscribed) {
        remoteDataSource.safeApiCall({ remoteDataSource.addNewsNotification(id) }, "Unable to PUT /news/notifications/$id/add")
    } else {
        remoteDataSource.safeApiCall({ remoteDataSource.removeNewsNotification(id) }, "Unable to PUT /news/notifications/$id/remove")
    }

    withContext(dispatcherProvider.io) {
        liveData.postValue(when (result) {
            is SuccessResult -> Resource(ResourceStatus.SUCCESS, result.data, null, null)
            is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, result.code, result.error)
        })
    }
}
