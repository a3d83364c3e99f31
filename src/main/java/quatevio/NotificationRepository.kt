/*
 * Each NotificationApi call is passed through the base class's conversion. toResult is used for
 * calls that return data, and toUnitResult for the deletions and the read-status update.
 */
package quatevio

import com.orange.quatevio.data.remote.model.IsReadNotification
import com.orange.quatevio.data.remote.model.NotificationHistoryPagination
import com.orange.quatevio.domain.AnchorCommentPagination
import com.orange.quatevio.domain.Notification
import java.util.UUID

class NotificationRepository(private val service: NotificationApi) : UseCase() {

    /**
     * Deletes the whole history, and the result carries only success or failure.
     */
    suspend fun deleteAllNotifications() = toUnitResult(service.deleteHistory())

    suspend fun removeNotification(id: Int) = toUnitResult(service.deleteHistoryItem(id))

    suspend fun getAnchorCommentPagination(postId: UUID): DefaultsBase<AnchorCommentPagination> =
        toResult(service.getCommentPagination(postId))

    /**
     * A null commentAnchor is passed through to getHistoryPage as is.
     */
    suspend fun getNotificationHistoryPagination(
        postId: Int,
        commentAnchor: Int?
    ): DefaultsBase<NotificationHistoryPagination> =
        toResult(service.getHistoryPage(postId, commentAnchor))

    suspend fun getNotifications(): DefaultsBase<List<Notification>> =
        toResult(service.getNotifications())

    /**
     * Always sends IsReadNotification(true), so this method can never mark an item unread.
     */
    suspend fun markNotificationRead(id: Int) =
        toUnitResult(service.updateHistoryReadStatus(id, IsReadNotification(true)))
}
