package quatevio

import com.orange.quatevio.domain.GamificationBadge
import com.orange.quatevio.domain.GamificationProgress
import com.orange.quatevio.domain.GamificationWeekly
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface GamificationApi {
    @GET("gamification/progress")
    suspend fun getProgress(): Response<GamificationProgress>

    // The path is written as the app's error message gives it, with the doubled slash
    @GET("gamification//challenge_popin")
    suspend fun getWeekly(): Response<GamificationWeekly>

    @PUT("gamification/badges/{badgeId}/levels/{levelId}/collect")
    suspend fun collect(@Path("badgeId") badgeId: Int, @Path("levelId") levelId: Int): Response<GamificationBadge>
}
