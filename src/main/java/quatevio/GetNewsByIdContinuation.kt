/*
 * Captures a news id and suspends on repository.getNewsById when invoked.
 */
package quatevio

import java.util.UUID

class GetNewsByIdContinuation(private val repository: ApiClient, private val newsId: UUID) {
    suspend operator fun invoke(): Any? {
        return repository.getNewsById(newsId)
    }
}
