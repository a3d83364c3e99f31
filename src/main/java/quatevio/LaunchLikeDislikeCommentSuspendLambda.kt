/*
 * Sends a like or dislike on a top-level comment to the remote data source, with isLike choosing
 * the call, then runs the result handler with this lambda and the result.
 */
package quatevio

import java.util.UUID
import kotlinx.coroutines.withContext

class LaunchLikeDislikeCommentSuspendLambda(private val viewModel: NewsCommentAnchorViewModel,
                                            private val isLike: Boolean,
                                            private val commentId: UUID,
                                            private val userId: UUID,
                                            private val reaction: Int) {
    suspend operator fun invoke() {
        val result =
            if (isLike) viewModel.newsRepository.remoteDataSource.likeComment(commentId, userId, reaction) else viewModel.newsRepository.remoteDataSource.dislikeComment(commentId,
                    userId, reaction)
        // The handler runs on viewModel.dispatchers.main, and invoke does not return until it
        // completes.
        withContext(viewModel.dispatchers.main) {
            LikeDislikeCommentResultSuspendLambda(this@LaunchLikeDislikeCommentSuspendLambda, result)()
        }
    }

}
