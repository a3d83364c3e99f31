package quatevio

import com.orange.quatevio.domain.SpokenLanguage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SpokenLanguageApi {
    /**
     * A null limit is left out of the query.
     */
    @GET("spoken_languages")
    suspend fun getSpokenLanguages(@Query("q") q: String, @Query("limit") limit: Int?): Response<List<SpokenLanguage>>
}
