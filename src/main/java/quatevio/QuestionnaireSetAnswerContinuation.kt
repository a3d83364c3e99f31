/*
 * Suspending callable that submits the answer map for one question id and returns the repository's
 * result.
 */
package quatevio

import com.orange.quatevio.domain.Answer

internal class QuestionnaireSetAnswerContinuation(private val repository: QuestionnaireRepositoryAdapter, private val questionId: String, private val answers: Map<String, Answer>) {
    suspend operator fun invoke(): Any? {
        return repository.submitAnswers(questionId, answers)
    }
}
