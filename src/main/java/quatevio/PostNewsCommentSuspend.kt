package quatevio

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Prepares a news comment post on the view model's dispatcher, then sends it through the use case.
 */
class PostNewsCommentSuspend(
    private val viewModel: NewsDetailViewModel,
    private val commentUseCase: PostCommentUseCase,
    private val uuid: UUID,
    private val anonymous: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        withContext(viewModel.dispatchers.main, PreparePostNewsComment(viewModel, uuid, anonymous))

        val scope = viewModel.dispatchers
        val database = viewModel.commentRepository
        val remote = viewModel.postCommentResult
        val home = PostNewsCommentCoroutine(viewModel, uuid, anonymous)
        commentUseCase.send(scope, database, remote, home)
    }

}
