/*
 * Declares the Retrofit endpoints for notifications: the list, the user's read history with
 * per-item read updates and deletion, paging of that history, and pagination data for a comment.
 * Each method suspends and returns the raw Response, so callers check the HTTP status themselves.
 */
package quatevio

import retrofit2.Response as HttpResponse
import retrofit2.http.Body as BodyParam
import retrofit2.http.DELETE as HttpDelete
import retrofit2.http.GET as HttpGet
import retrofit2.http.PUT as HttpUpdate
import retrofit2.http.Path as PathParam
import retrofit2.http.Query as QueryParam
import com.orange.quatevio.data.remote.model.IsReadNotification
import com.orange.quatevio.data.remote.model.NotificationHistoryPagination
import com.orange.quatevio.domain.AnchorCommentPagination
import com.orange.quatevio.domain.Notification
import java.util.UUID

interface NotificationApi {
    @HttpGet("api/notifications")
    suspend fun getNotifications(): HttpResponse<List<Notification>>

    @HttpUpdate("api/notifications/me/history/{id}")
    suspend fun updateHistoryReadStatus(@PathParam("id") id: Int, @BodyParam isRead: IsReadNotification): HttpResponse<Unit>

    @HttpDelete("api/notifications/me/history")
    suspend fun deleteHistory(): HttpResponse<Unit>

    /**
     * Unlike the other paths, this one starts with a slash, so Retrofit resolves it from the host
     * root rather than below the base URL's path.
     */
    @HttpGet("/api/notifications/{comment_id}/pagination")
    suspend fun getCommentPagination(@PathParam("comment_id") commentId: UUID): HttpResponse<AnchorCommentPagination>

    @HttpDelete("api/notifications/me/history/{id}")
    suspend fun deleteHistoryItem(@PathParam("id") id: Int): HttpResponse<Unit>

    @HttpGet("api/notifications/me/history")
    suspend fun getHistoryPage(
        @QueryParam("offset") offset: Int,
        @QueryParam("limit") limit: Int?
    ): HttpResponse<NotificationHistoryPagination>
}
