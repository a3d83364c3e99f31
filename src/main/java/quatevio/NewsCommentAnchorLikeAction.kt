/*
 * When invoked, turns the outcome of a like or dislike request on a comment into a status
 * resource. It pushes that resource to the view model's comment result holder.
 */
package quatevio

import com.orange.quatevio.domain.Comment

class NewsCommentAnchorLikeAction constructor(
    private val launcher: LikeDislikeCommentLauncher,
    private val resource: Resource<Pair<Int, Comment>>
) : () -> Unit {
    override fun invoke() {
        val liveData = launcher.viewModel.commentLikeDislikeResult
        val data: StatusResource<Pair<Int, Comment?>> = when (resource) {
            is ApiSuccessResult -> StatusResource(ResourceStatus.SUCCESS, resource.data, null, null)
            is ApiErrorResult -> StatusResource(
                ResourceStatus.ERROR, Pair(launcher.position, null), resource.code, resource.exception
            )
        }
        liveData.update(data)
    }
}
