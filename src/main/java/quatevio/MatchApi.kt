/*
 * Retrofit service for match endpoints: text search with a filter, paged suggestions, an overview,
 * map pins and review submission. Every method suspends and returns a retrofit2 Response, so
 * non-2xx status codes come back as unsuccessful responses instead of being thrown.
 */
package quatevio

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.orange.quatevio.data.remote.model.MatchPagination
import com.orange.quatevio.data.remote.model.MatchScore
import com.orange.quatevio.domain.MatchOverview
import com.orange.quatevio.domain.MatchSite
import com.orange.quatevio.domain.MatchingSearch
import com.orange.quatevio.domain.MatchingSearchFilter

interface MatchApi {
    @GET("api/matches/search")
    suspend fun searchMatches(
        @Query("q") q: String,
        @Query("filter") filter: MatchingSearchFilter
    ): Response<MatchingSearch>

    /**
     * Each list element becomes its own repeated query parameter, so hobbies [1, 4] is sent as
     * hobbies=1&hobbies=4. An empty list sends no parameter for that name.
     */
    @GET("api/matches/suggestions")
    suspend fun getSuggestions(
        @Query("businessSector") businessSector: List<Int>,
        @Query(value = "hardSkills", encoded = true) hardSkills: List<Int>,
        @Query(value = "hobbies", encoded = true) hobbies: List<Int>,
        @Query("firstname") firstname: List<String>,
        @Query("school") school: List<Int>,
        @Query("spokenLanguages") spokenLanguages: List<Int>,
        @Query("boxBottomLeftLong") boxBottomLeftLong: Double?,
        @Query("boxBottomLeftLat") boxBottomLeftLat: Double?,
        @Query("boxUpperRightLong") boxUpperRightLong: Double?,
        @Query("boxUpperRightLat") boxUpperRightLat: Double?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?
    ): Response<MatchPagination>

    @GET("api/matches/overview")
    suspend fun getOverview(): Response<MatchOverview>

    /**
     * Takes the same filter lists as getSuggestions, but with no bounding box or paging
     * parameters.
     */
    @GET("api/matches/pins")
    suspend fun getPins(
        @Query("businessSector") businessSector: List<Int>,
        @Query(value = "hardSkills", encoded = true) hardSkills: List<Int>,
        @Query(value = "hobbies", encoded = true) hobbies: List<Int>,
        @Query("firstname") firstname: List<String>,
        @Query("school") school: List<Int>,
        @Query("spokenLanguages") spokenLanguages: List<Int>
    ): Response<List<MatchSite>>

    /**
     * The id fills the {id} path segment, and MatchScore is serialized as the request body by the
     * configured converter.
     */
    @POST("api/matches/{id}/reviews")
    suspend fun submitReview(
        @Path("id") id: String,
        @Body body: MatchScore
    ): Response<Unit>
}
