/*
 * Publishes a comments result on newsComments: a success keeps the data, an API error keeps its
 * code and error, and the remaining fields are null.
 */
package quatevio

import com.orange.quatevio.data.remote.model.NewsCommentPagination

internal fun NewsDetailViewModel.publishNewsCommentsResult(result: DefaultsBase<NewsCommentPagination>) {
    newsComments.value = when (result) {
        is SuccessResult -> Resource(ResourceStatus.SUCCESS, result.data, null, null)
        is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, result.code, result.error)
    }
}
