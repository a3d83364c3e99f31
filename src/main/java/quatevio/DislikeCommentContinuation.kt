/*
 * Passes the news, comment and parent ids to dislikeReplyOnly, returning its result.
 */
package quatevio

import java.util.UUID

suspend fun DislikeCommentContinuation(remote: ApiClient, newsId: UUID, commentId: UUID, parentId: UUID): Any? {
    return remote.dislikeReplyOnly(newsId, commentId, parentId)
}
