/*
 * Sets likeResult from a delete result held in a Ref: success keeps the data, and error keeps the
 * code and error. setValue requires the main thread.
 */
package quatevio

import kotlin.jvm.internal.Ref

fun NewsDetailViewModel.postDeleteCommentUpdate(result: Ref.ObjectRef<DefaultsBase<Unit>>) {
    likeResult.value =
            when (val data_ = result.element) {
                is SuccessResult -> Resource(ResourceStatus.SUCCESS, data_.data, null, null)
                is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, data_.code, data_.error)
            }
}
