package quatevio

/**
 * Sends the [status] of the collect [collectId] through [GamificationRemoteDataSource].
 */
class PutCollectCoroutine(
        private val repository: GamificationRemoteDataSource,
        private val collectId: Int,
        private val status: Int
) {
    /**
     * Suspends until sendCollect finishes and returns whatever that call returns.
     */
    suspend operator fun invoke() = repository.sendCollect(collectId, status)
}
