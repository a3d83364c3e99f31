/*
 * Records a view of the given news item through the client.
 */
package quatevio

import java.util.UUID

suspend fun ViewNewsContinuation(remote: ApiClient, newsId: UUID): Any? {
    return remote.recordNewsView(newsId)
}
