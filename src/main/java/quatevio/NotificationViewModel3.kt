package quatevio

import android.support.v4.media.session.MediaSessionCompat
import com.orange.quatevio.data.remote.model.NotificationHistoryPagination
import com.orange.quatevio.domain.Notification
import com.orange.quatevio.domain.User

typealias NotificationViewModel = NotificationViewModel3

/**
 * All requests run on the io dispatcher, and each kind keeps its latest job under a fixed key in
 * jobs.
 */
class NotificationViewModel3(
    val repository: NotificationRepository,
    val userRepository: UserRepository,
    val dispatcherProvider: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val userLiveData = kw<Resource<User>>()
    val notificationPagination = kw<Resource<NotificationHistoryPagination>>()
    val notificationList = kw<Resource<List<Notification>>>()
    val stateResult = kw<Resource<Unit>>()
    val navigationEvents = ValueLiveData<BaseSelection>()
    val actionEvents = ValueLiveData<Resource<Unit>>()

    /**
     * A page asked for while a fetch runs is dropped, not queued, so the caller must ask again.
     */
    fun fetchNotificationHistory(page: Int) {
        val job = jobs["GET_NOTIFICATION_HISTORY_JOB"]
        // Skip while a previous request is still running.
        if (job != null && job.a()) return
        // Storing the job under the same key lets the check above find it next call.
        jobs["GET_NOTIFICATION_HISTORY_JOB"] = ou9.r0(MediaSessionCompat.b0(this), dispatcherProvider.io, null, FetchNotificationHistoryJob(this, page, null), 2, null)
    }

    /**
     * A different id is dropped too while any mark is pending, since all share one key.
     */
    fun markNotificationRead(notificationId: Int) {
        val job = jobs["PUT_NOTIFICATION_READ_JOB"]
        // Skip while a previous request is still running.
        if (job != null && job.a()) return
        jobs["PUT_NOTIFICATION_READ_JOB"] = ou9.r0(MediaSessionCompat.b0(this), dispatcherProvider.io, null, MarkNotificationReadJob(this, notificationId, null), 2, null)
    }

    /**
     * The notification the app was opened from has been seen.
     */
    fun setNotification(notification: QuatevioNotification) = markNotificationRead(notification.notificationId)
}
