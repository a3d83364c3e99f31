package quatevio

internal class QuestionnaireSetAnswerContinuation(private val repository: QuestionnaireRepositoryAdapter, private val questionId: String, private val answers: Map<*, *>) {
    suspend operator fun invoke(): Any? {
        return repository.submitAnswers(questionId, answers)
    }
}
