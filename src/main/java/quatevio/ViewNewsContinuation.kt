package quatevio

import java.util.UUID

/**
 * Forwards the news id unchanged and returns the data source result.
 */
suspend fun ViewNewsContinuation(remote: NewsRemoteDataSource, newsId: UUID): Any? {
    return remote.requestViewNews(newsId)
}
