/*
 * Sends a like or dislike on a reply comment to the remote data source, then handles the result on
 * the main dispatcher. The isLike flag picks which remote call runs. Both calls get the same
 * comment, user and parent comment ids and the same reaction.
 */
package quatevio

import java.util.UUID
import kotlinx.coroutines.withContext

class LaunchLikeDislikeCommentOfCommentSuspendLambda(private val viewModel: NewsDetailViewModel,
                                                     private val isLike: Boolean,
                                                     private val commentId: UUID,
                                                     private val userId: UUID,
                                                     private val parentCommentId: UUID,
                                                     private val reaction: Int) {
    suspend operator fun invoke() {
        val result =
            if (isLike) viewModel.newsRepository.remoteDataSource.likeCommentOfComment(commentId, userId, parentCommentId, reaction) else
                viewModel.newsRepository.remoteDataSource.dislikeCommentOfComment(commentId, userId, parentCommentId, reaction)
        // The remote call runs in the caller's context. Only the result handler is moved to
        // viewModel.dispatchers.main, and invoke suspends until the handler finishes.
        withContext(viewModel.dispatchers.main) {
            LikeDislikeCommentOfCommentResultSuspendLambda(this@LaunchLikeDislikeCommentOfCommentSuspendLambda, result)()
        }
    }

}
