/*
 * Publishes a LOADING Resource with no data to reportCommentResult, so observers can show
 * progress.
 */
package quatevio

internal suspend fun setLoadingStateContinuation(viewModel: NewsDetailViewModel2) {
  viewModel.reportCommentResult.value = Resource(ResourceStatus.LOADING, null, null, null)
}
