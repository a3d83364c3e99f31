/*
 * Requests the answer patch from the questionnaire source, passing null for both arguments.
 */
package quatevio

suspend fun PatchAnswerContinuation(repo: QuestionnaireRemoteDataSource): Any? {
    return repo.requestPatchAnswer(null, null)
}
