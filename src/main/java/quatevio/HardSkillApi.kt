/*
 * Retrofit service for hard skills. It can post a new skill or search existing ones, both at
 * api/hard_skills, and both calls suspend and return the full Response.
 */
package quatevio

import retrofit2.Response as ApiResponse
import retrofit2.http.Body as JsonBody
import retrofit2.http.GET as HttpGet
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query as QueryParam
import com.orange.quatevio.data.remote.model.PostHardSkill
import com.orange.quatevio.domain.HardSkill

interface HardSkillApi {
    @HttpPost("api/hard_skills")
    suspend fun postHardSkill(@JsonBody hardSkill: PostHardSkill): ApiResponse<HardSkill>

    /**
     * Both values are sent as query parameters. For example, key "java" with limit 5 requests
     * api/hard_skills?q=java&limit=5.
     */
    @HttpGet("api/hard_skills")
    suspend fun getHardSkills(@QueryParam("q") key: String,
                              @QueryParam("limit") limit: Int): ApiResponse<List<HardSkill>>
}
