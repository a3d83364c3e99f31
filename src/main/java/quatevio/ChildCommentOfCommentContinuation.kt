/*
 * Suspending extension that passes the news, parent-comment and child-comment ids to
 * requestGetChildCommentOfComment and returns its result.
 */
package quatevio

import java.util.UUID

suspend fun ApiClient.getChildCommentOfComment(
        newsId: UUID,
        parentCommentId: UUID,
        childCommentId: UUID
): Any? = requestGetChildCommentOfComment(newsId, parentCommentId, childCommentId)
