/*
 * Retrofit endpoints of the chat: one GET lists the talks, and two POSTs send a Reporting body to
 * block or report a user, answering with no body.
 */
package quatevio

import com.orange.quatevio.data.remote.model.Reporting
import com.orange.quatevio.domain.ChatConversationHistoryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ChatApi {
    @GET("chat/talks")
    suspend fun getTalks(): Response<List<ChatConversationHistoryResponse>>

    /**
     * The body's target names the chat user; unblocking is AuthApi.unblockUser.
     */
    @POST("user/block")
    suspend fun blockUser(@Body reporting: Reporting): Response<Unit>

    @POST("user/report")
    suspend fun reportUser(@Body reporting: Reporting): Response<Unit>
}
