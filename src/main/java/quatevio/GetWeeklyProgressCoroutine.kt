package quatevio

/**
 * Builds the path by joining two literals, giving "/gamification//challenge_popin"; the error text
 * repeats that same path.
 */
internal class GetWeeklyProgressCoroutine(private val viewModel: GamificationViewModel) {
    suspend operator fun invokeSuspend(): Any {
        val client = viewModel.repository.client
        return client.safeCall(
            apiCall = { client.get("/gamification/" + "/challenge_popin") },
            errorMessage = "Unable to GET /gamification/" + "/challenge_popin"
        )
    }
}
