/*
 * Suspend step that sets the view model's child comments to a loading Resource with no data, code
 * or error.
 */
package quatevio

class LaunchChildCommentsContinuation(
    val viewModel: NewsDetailViewModel
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        viewModel.childComments_.setValue(Resource(ResourceStatus.LOADING, null, null, null))
    }
}
