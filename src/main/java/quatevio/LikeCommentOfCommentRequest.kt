/*
 * Suspends on the client's likeReply for the news, comment and reply ids and returns its result
 * unchanged.
 */
package quatevio

import java.util.UUID

suspend fun LikeCommentOfCommentRequest(
    repository: ApiClient,
    newsUuid: UUID,
    commentUuid: UUID,
    subCommentUuid: UUID
): Any? = repository.likeReply(newsUuid, commentUuid, subCommentUuid)
