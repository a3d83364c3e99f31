package quatevio

import com.orange.quatevio.domain.Translated
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface TranslationService {
    /**
     * The text to translate goes as q; the body names the target language.
     */
    @POST("translate")
    suspend fun translate(@Query("q") text: String, @Body target: Translated): Response<Translated>
}
