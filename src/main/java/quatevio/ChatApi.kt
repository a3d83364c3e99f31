package quatevio

import com.orange.quatevio.domain.ChatConversationHistoryResponse
import retrofit2.Response
import retrofit2.http.GET

interface ChatApi {
    @GET("chat/talks")
    suspend fun getTalks(): Response<List<ChatConversationHistoryResponse>>
}
