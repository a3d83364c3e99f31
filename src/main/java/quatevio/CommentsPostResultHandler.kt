/*
 * Publishes a child-comments result to the view model's childComments: a SuccessResult becomes a
 * SUCCESS resource carrying its data, and an ApiErrorResult becomes an ERROR resource carrying its
 * code and error.
 */
package quatevio

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

class CommentsPostResultHandler(
    val continuation: GetChildCommentsContinuation,
    val result: Ref.ObjectRef<BaseResult?>,
) {

    /**
     * Any other result, including null, throws NoWhenBranchMatchedException before anything is
     * set.
     */
    fun invokeSuspend() {
        continuation.viewModel.childComments.setValue(
            when (val r = result.element) {
                is SuccessResult -> BaseResource(BaseStatus.SUCCESS, r.data, null, null)
                is ApiErrorResult -> BaseResource(BaseStatus.ERROR, null, (result.element as ApiErrorResult).code, (result.element as ApiErrorResult).error)
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}
