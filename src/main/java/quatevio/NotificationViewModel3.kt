package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.data.remote.model.NotificationHistoryPagination
import com.orange.quatevio.domain.Notification
import com.orange.quatevio.domain.NotificationHistory
import com.orange.quatevio.domain.User
import kotlinx.coroutines.launch

typealias NotificationViewModel = NotificationViewModel3
typealias NotificationsViewModel = NotificationViewModel3

/**
 * All requests run on the io dispatcher, and each kind keeps its latest job under a fixed key in
 * jobs.
 */
class NotificationViewModel3(
    val repository: NotificationRepository,
    val userRepository: UserRepository,
    val dispatchers: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val userLiveData = MutableLiveData<Resource<User>>()
    val notificationPagination = MutableLiveData<Resource<NotificationHistoryPagination>>()
    val notificationList = MutableLiveData<Resource<List<Notification>>>()
    val stateResult = MutableLiveData<Resource<Unit>>()
    val navigationEvents = ValueLiveData()
    val actionEvents = ValueLiveData()

    /**
     * A page asked for while a fetch runs is dropped, not queued, so the caller must ask again.
     */
    fun fetchNotificationHistory(page: Int) {
        val job = jobs["GET_NOTIFICATION_HISTORY_JOB"]
        // Skip while a previous request is still running.
        if (job != null && job.isActive) return
        // Storing the job under the same key lets the check above find it next call.
        jobs["GET_NOTIFICATION_HISTORY_JOB"] = viewModelScope.launch(dispatchers.io) {
            notificationPagination.postValue(Resource.loading())
            notificationPagination.postValue(repository.safeApiCall({ getNotificationHistoryPagination(page, null) }, "Unable to GET /notifications/me/history").toResource())
        }
    }

    /**
     * A different id is dropped too while any mark is pending, since all share one key.
     */
    fun markNotificationRead(notificationId: Int) {
        val job = jobs["PUT_NOTIFICATION_READ_JOB"]
        // Skip while a previous request is still running.
        if (job != null && job.isActive) return
        jobs["PUT_NOTIFICATION_READ_JOB"] = viewModelScope.launch(dispatchers.io) {
            stateResult.postValue(repository.safeApiCall({ markNotificationRead(notificationId) }, "Unable to PUT /notifications/me/history/$notificationId").toResource())
        }
    }

    /** The signed-in user, for the screens a notification opens (a chat needs the user's chat id). */
    suspend fun loadUser() {
        userLiveData.postValue(userRepository.getLocalUser().toResource())
    }

    /** The notifications one may subscribe to, grouped by category on the settings screen. */
    suspend fun loadNotificationList() {
        notificationList.postValue(Resource.loading())
        notificationList.postValue(repository.safeApiCall({ getNotifications() }, "Unable to GET /notifications").toResource())
    }

    suspend fun deleteAllNotifications() {
        actionEvents.postEvent(repository.safeApiCall({ deleteAllNotifications() }, "Unable to DELETE /notifications/me/history").toResource())
    }

    /** Deletes one notification; if the server refuses, the list is given it back with the position it held. */
    fun deleteNotification(notification: NotificationHistory, position: Int) {
        viewModelScope.launch(dispatchers.io) {
            val result = repository.safeApiCall({ removeNotification(notification.id) }, "Unable to DELETE /notifications/me/history/${notification.id}")
            if (result is ApiErrorResult) navigationEvents.postEvent(notification to position)
        }
    }
}
