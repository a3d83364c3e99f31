/*
 * Runs one load of a response set. It signals loading on the IO dispatcher, then fetches the set
 * through safeApiCall with an error message that names the endpoint. Finally, on IO, it passes the
 * response to the view model with two flags, both true when the call was not a cloud success.
 */
package quatevio

import kotlinx.coroutines.withContext

/**
 * Fetches (or refreshes) a questionnaire response set and hands the result back to the view model.
 */
class QuestionnaireFetchCoroutine(
    private val viewModel: PraditusSurveyViewModel,
    private val responseSetId: String,
    private val refresh: Boolean
) {

    suspend fun run() {
        withContext(viewModel.dispatcherProvider.io) {
            viewModel.onQuestionnaireLoading()
        }
        var networkResponse: DefaultsBase<QuestionSet>? = null
        val api = viewModel.repository.api
        // This call is made outside the withContext blocks, in the caller's coroutine context.
        networkResponse = api.safeApiCall(
            { api.fetchResponseSet(responseSetId, refresh) },
            "Unable to GET or PATCH /questionnaires/response_sets/$responseSetId"
        )

        withContext(viewModel.dispatcherProvider.io) {
            viewModel.updateUIModelWithNetworkResponse(
                networkResponse!!,
                !isCloudSuccess(networkResponse),
                !isCloudSuccess(networkResponse)
            )
        }
    }
}
