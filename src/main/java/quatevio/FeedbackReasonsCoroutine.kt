/*
 * Fetches feedback reasons through the remote data source's safeApiCall, passing the request and a
 * failure message.
 */
package quatevio

import com.orange.quatevio.domain.FeedbackReason

internal suspend fun FeedbackViewModel.fetchFeedbackReasons(): DefaultsBase<List<FeedbackReason>> {
    val remoteDataSource = repository.remoteDataSource
    return remoteDataSource.safeApiCall({ getFeedbackReasons() }, "Unable to GET /api/feedback/reasons")
}
