package quatevio

class GamificationRemoteDataSource(val service: GamificationApi) : UseCase() {

    suspend fun fetchProgress() = toResult(service.getProgress())

    suspend fun fetchWeekly() = toResult(service.getWeekly())

    /**
     * Collects the reached level [levelId] of the badge [badgeId].
     */
    suspend fun sendCollect(badgeId: Int, levelId: Int) = toResult(service.collect(badgeId, levelId))
}
