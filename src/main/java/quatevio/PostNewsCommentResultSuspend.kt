/*
 * Reads the comment-post outcome left in a shared Ref and wraps it in a Resource that is passed to
 * l on the view model's postCommentResult holder.
 */
package quatevio

import com.orange.quatevio.domain.Comment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes the result of posting a news comment as a [Resource] on the view model's result data.
 */
class PostNewsCommentResultSuspend(
    private val viewModel: NewsCommentAnchorViewModel,
    private val result: Ref.ObjectRef<LocalResult<Comment>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val data = viewModel.commentState.resultHolder.postCommentResult
        // Success fills only the data slot and an API error fills only code and error; any other
        // LocalResult type passes nothing to l.
        when (val value = result.element) {
            is SuccessResult -> data.l(
                Resource(
                    ResourceStatus.SUCCESS,
                    value.data,
                    null,
                    null
                )
            )
            is ApiErrorResult -> data.l(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    value.code,
                    value.error
                )
            )
        }
    }

}
