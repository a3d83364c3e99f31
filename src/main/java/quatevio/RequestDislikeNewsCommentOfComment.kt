package quatevio

import java.util.UUID

/**
 * Passes the three ids unchanged and returns the data source result.
 */
suspend fun RequestDislikeNewsCommentOfComment(remote: ApiClient, newsId: UUID, commentId: UUID, replyId: UUID): Any? {
    return remote.dislikeReplyOnly(newsId, commentId, replyId)
}
