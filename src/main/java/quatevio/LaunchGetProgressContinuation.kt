/*
 * Builds a suspending progress fetch wrapped in the client's safeApiCall, with an error message.
 */
package quatevio

internal fun GamificationViewModel.launchGetProgress(): suspend () -> Any? = {
    val client = repository.client
    client.safeApiCall({ fetchProgress() }, "Unable to GET /gamification/progress")
}
