/*
 * Sends a like or dislike for a news item to the remote source, then hands the result to
 * LikeDislikeResultContinuation on the main dispatcher.
 */
package quatevio

import java.util.UUID

class LikeDislikeNewsContinuation(
    val viewModel: NewsViewModel,
    val like: Boolean,
    val uuid: UUID,
    val action: Int
) {

    suspend fun invokeSuspend() {
        val result = UiHelpers.createEmptyRef<BaseResult?>(Unit)
        // A false like calls dislikeNews and a true like calls likeNews; both receive the same
        // uuid and action.
        result.element = if (!like) {
            viewModel.newsRepository.remoteDataSource.dislikeNews(uuid, action)
        } else {
            viewModel.newsRepository.remoteDataSource.likeNews(uuid, action)
        }

        CoroutineExceptions.withContext(viewModel.dispatchers.main, LikeDislikeResultContinuation(this, result, null))
    }
}
