/*
 * Holds the arguments for fetching one page of replies to a post's comment and forwards them to
 * getCommentReplies when invoked.
 */
package quatevio

import java.util.UUID

internal class NewsCommentsSuspendLambda(
        private val repository: ApiClient,
        private val postId: UUID,
        private val commentId: UUID,
        private val page: Int,
        private val limit: Int?
) {

    suspend operator fun invoke() = repository.getCommentReplies(postId, commentId, page, limit)
}
