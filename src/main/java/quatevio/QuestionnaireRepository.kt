package quatevio

import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.Questionnaire
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The Praditus questionnaires, as the survey and the onboarding read and answer them.
 */
class QuestionnaireRepository(private val remoteDataSource: QuestionnaireRepositoryAdapter) {

    /**
     * A questionnaire not started yet is marked started on the server as it is loaded.
     */
    fun getCurrentQuestionnaire(responseSetId: String, started: Boolean): Flow<Resource<Questionnaire>> = flow {
        emit(Resource.loading())
        emit(remoteDataSource.safeApiCall({ loadQuestionnaire(responseSetId, started) }, "Unable to GET or PATCH /questionnaires/response_sets/$responseSetId").toResource())
    }

    suspend fun getQuestionnaires(): DefaultsBase<List<Questionnaire>> =
        remoteDataSource.safeApiCall({ fetchQuestionnaires() }, "Unable to GET /questionnaires")

    suspend fun submitAnswers(responseSetId: String, answers: Map<String, Answer>): DefaultsBase<Questionnaire> =
        remoteDataSource.safeApiCall({ submitAnswers(responseSetId, answers) }, "Unable to PATCH /questionnaires/response_sets/$responseSetId")
}
