/*
 * Declares the Retrofit calls for questionnaires: GET the list, GET one response set by id, and
 * PATCH a response set's answers. Each is a suspend function that returns the raw Response, so an
 * HTTP error arrives as a status code for the caller to check rather than as an exception.
 */
package quatevio

import com.orange.quatevio.data.remote.model.QuestionnairePatch
import com.orange.quatevio.domain.PraditusResponse
import com.orange.quatevio.domain.Questionnaire
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface QuestionnaireService {
    /**
     * All questionnaires with the user's response sets, and the archetypes discovered so far.
     */
    @GET("questionnaires")
    suspend fun getPraditus(): Response<PraditusResponse>

    @GET("questionnaires/response_sets/{id}")
    suspend fun fetchOne(@Path("id") id: String): Response<Questionnaire>

    @PATCH("questionnaires/response_sets/{id}")
    suspend fun patchAnswers(@Path("id") id: String, @Body patch: QuestionnairePatch): Response<Questionnaire>
}
