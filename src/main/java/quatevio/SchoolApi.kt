/*
 * Retrofit declarations for posting a new school as a request body and searching schools by text,
 * with an optional result limit.
 */
package quatevio

import retrofit2.Response as ApiResponse
import retrofit2.http.Body as BodyParam
import retrofit2.http.GET as GetRequest
import retrofit2.http.POST as PostRequest
import retrofit2.http.Query as QueryParam
import com.orange.quatevio.data.remote.model.PostSchool
import com.orange.quatevio.domain.School

interface SchoolApi {
    @PostRequest("api/schools")
    suspend fun postSchool(@BodyParam school: PostSchool): ApiResponse<School>

    /**
     * Retrofit leaves a null limit out of the query string.
     */
    @GetRequest("/api/schools")
    suspend fun searchSchools(@QueryParam("q") query: String, @QueryParam("limit") limit: Int?): ApiResponse<List<School>>
}
