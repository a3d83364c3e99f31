/*
 * Fetches a moderation by id and passes the response to the inherited toResult.
 */
package quatevio

class ModerationRemoteDataSource(val service: ModerationApi) : UseCase() {

    suspend fun fetchModerationReason(id: Int) = toResult(service.getModeration(id))
}
