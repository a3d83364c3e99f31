package quatevio

import com.orange.quatevio.data.remote.model.PostSchool
import com.orange.quatevio.domain.School

interface SchoolApi {
    @PostRequest("api/schools")
    suspend fun postSchool(@BodyParam school: PostSchool): ApiResponse<School>

    /**
     * limit is nullable; q carries the search text.
     */
    @GetRequest("/api/schools")
    suspend fun searchSchools(@QueryParam("q") query: String, @QueryParam("limit") limit: Int?): ApiResponse<List<School>>
}
