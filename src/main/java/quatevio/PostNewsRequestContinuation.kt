package quatevio

/**
 * Always calls requestPostNews with null and false; callers pass nothing through.
 */
suspend fun PostNewsRequestContinuation(repository: NewsRemoteDataSource): Any? =
    repository.requestPostNews(null, false)
