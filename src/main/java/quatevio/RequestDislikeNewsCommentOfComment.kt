package quatevio

/**
 * Passes null for all three ids and returns the data source result.
 */
suspend fun RequestDislikeNewsCommentOfComment(remote: NewsRemoteDataSource): Any? {
    return remote.requestDislikeNewsCommentOfComment(null, null, null)
}
