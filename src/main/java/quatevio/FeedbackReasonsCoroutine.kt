package quatevio

internal suspend fun FeedbackViewModel.fetchFeedbackReasons(): Any? {
    val remoteDataSource = repository.remoteDataSource
    // The second argument is the error text for a failed GET /api/feedback/reasons.
    return remoteDataSource.request(
        FeedbackReasonsRequest(remoteDataSource, null),
        "Unable to GET /api/feedback/reasons"
    )
}
