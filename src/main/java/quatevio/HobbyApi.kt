/*
 * Retrofit endpoints that search hobbies by term with a result limit and create a hobby from a
 * PostHobby body, both at api/hobbies.
 */
package quatevio

import com.orange.quatevio.data.remote.model.PostHobby
import com.orange.quatevio.domain.Hobby
import quatevio.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HobbyApi {

    @GET("api/hobbies")
    suspend fun getHobbies(
        @Query("q") searchTerm: String,
        @Query("limit") limit: Int
    ): Response<List<Hobby>>

    @POST("api/hobbies")
    suspend fun postHobby(@Body hobby: PostHobby): Response<Hobby>
}
