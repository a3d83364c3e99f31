/*
 * Fetches weekly gamification progress through the repository client's safeApiCall, labelled with
 * a fixed error message for the challenge-popin endpoint.
 */
package quatevio

internal class GetWeeklyProgressCoroutine(private val viewModel: GamificationViewModel) {
    suspend fun invokeSuspend(): Any {
        val client = viewModel.repository.client
        return client.safeApiCall(
            apiCall = { fetchWeekly() },
            errorMessage = "Unable to GET /gamification/" + "/challenge_popin"
        )
    }
}
