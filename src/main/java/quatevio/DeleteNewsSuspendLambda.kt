/*
 * Suspend lambda deleting the stored news ID through the API client when invoked.
 */
package quatevio

import java.util.UUID

class DeleteNewsSuspendLambda(private val newsSource: ApiClient, private val newsId: UUID) : suspend () -> Any? {
    override suspend fun invoke(): Any? = newsSource.deleteNews(newsId)
}
