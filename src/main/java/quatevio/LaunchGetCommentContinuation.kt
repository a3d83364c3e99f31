/*
 * Fetches one remote news comment, selected by its news ID and comment ID.
 */
package quatevio

import java.util.UUID

internal suspend fun NewsDetailViewModel.launchGetComment(
    newsId: UUID,
    commentId: UUID
) = newsRepository.remoteDataSource.getNewsCommentById(newsId, commentId)
