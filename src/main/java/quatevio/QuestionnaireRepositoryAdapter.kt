package quatevio

import com.orange.quatevio.data.remote.model.QuestionnairePatch
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.PraditusResponse
import com.orange.quatevio.domain.Questionnaire
import java.io.IOException

class QuestionnaireRepositoryAdapter(val service: QuestionnaireService) : UseCaseBase() {


  suspend fun submitAnswers(questionnaireId: String, answers: Map<String, Answer>): DefaultsBase<Questionnaire> {
    val body = QuestionnairePatch(answers = answers)
    val response = service.patchAnswers(questionnaireId, body)
    return handleResponse(response)
  }

  suspend fun fetchQuestionnaires(): DefaultsBase<List<Questionnaire>> {
    val response = service.fetchAll()
    val body: PraditusResponse? = response.body

    // A successful status with a null body still counts as failure and reports the raw code.
    return if (response.isSuccessful() && body != null) {
      val list = body.questionnaires?.libraries()
      // -1 marks a body that could not be turned into a list, not an HTTP status.
      if (list != null) SuccessResult(list) else ErrorResult(-1, IOException("Unable to filter questionnaires object"))
    } else {
      ErrorResult(response.rawResponse.code, IOException(response.rawResponse.message))
    }
  }

  suspend fun loadQuestionnaire(questionnaireId: String, answeredBefore: Boolean): DefaultsBase<Questionnaire> {
    // A first load marks the questionnaire started with a PATCH; later loads only fetch it.
    val response = if (!answeredBefore) {
      service.patchAnswers(questionnaireId, QuestionnairePatch(started = true))
    } else {
      service.fetchOne(questionnaireId)
    }
    return handleResponse(response)
  }
}
