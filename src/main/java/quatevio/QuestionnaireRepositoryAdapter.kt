/*
 * Calls the questionnaire service and wraps each response in a DefaultsBase result. Patch and
 * single-fetch responses go through toResult, while the list response is unpacked here.
 */
package quatevio

import com.orange.quatevio.data.remote.model.QuestionnairePatch
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.PraditusResponse
import com.orange.quatevio.domain.Questionnaire
import java.io.IOException

class QuestionnaireRepositoryAdapter(val service: QuestionnaireService) : UseCase() {


  suspend fun submitAnswers(questionnaireId: String, answers: Map<String, Answer>): DefaultsBase<Questionnaire> {
    val body = QuestionnairePatch(answers = answers)
    val response = service.patchAnswers(questionnaireId, body)
    return toResult(response)
  }

  suspend fun fetchQuestionnaires(): DefaultsBase<List<Questionnaire>> {
    val response = service.getPraditus()
    val body: PraditusResponse? = response.body()

    // A successful response with a null body takes the else branch, so a 200 without a body
    // becomes ApiErrorResult(200, …).
    return if (response.isSuccessful() && body != null) {
      val list = body.questionnaires
      // Here -1 stands for a body that arrived but held no questionnaires list, as opposed to an
      // HTTP status code.
      if (list != null) SuccessResult(list) else ApiErrorResult(-1, IOException("Unable to filter questionnaires object"))
    } else {
      ApiErrorResult(response.code(), IOException(response.message()))
    }
  }

  /**
   * A questionnaire not answered before is opened by a patch setting started = true; one answered
   * before is only fetched.
   */
  suspend fun loadQuestionnaire(questionnaireId: String, answeredBefore: Boolean): DefaultsBase<Questionnaire> {
    val response = if (!answeredBefore) {
      service.patchAnswers(questionnaireId, QuestionnairePatch(started = true))
    } else {
      service.fetchOne(questionnaireId)
    }
    return toResult(response)
  }
}
