package quatevio

import com.orange.quatevio.domain.Moderation
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ModerationApi {
    /**
     * The moderation's reason comes with it: there is no separate call for the reason.
     */
    @GET("api/moderation/{id}")
    suspend fun getModeration(@Path("id") id: Int): Response<Moderation>
}
