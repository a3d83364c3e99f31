/*
 * Sends a review score for a match through the remote data source.
 */
package quatevio

suspend fun ReviewMatchCoroutine2(dataSource: MatchRemoteDataSource, matchId: String, reviewScore: Int) =
    dataSource.sendReview(matchId, reviewScore)
