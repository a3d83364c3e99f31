/*
 * Posts a comment with the view model's two ids and reply flag through the anchor view model's
 * repository, then passes the result to the anchor view model.
 */
package quatevio

import com.orange.quatevio.data.remote.model.PostComment
import kotlinx.coroutines.withContext

class PostCommentCoroutine(private val viewModel: PostCommentViewModel) {

    suspend fun create(data: PostComment){
        val anchorViewModel = viewModel.anchorViewModel
        // This request runs in the caller's coroutine context.
        val result = anchorViewModel.repo.postComment(viewModel.uuid, viewModel.uuid2, data, viewModel.isReply)
        // the result is handed over on the view model's dispatcher
        withContext(anchorViewModel.dispatchers.main) {
            anchorViewModel.onPostCommentResult(result)
        }
    }
}
