package quatevio

internal class ReviewMatchLoadingLambda(private val lambda: ReviewMatchContinuation) {
    suspend operator fun invoke() {
        // Publishes LOADING with its data, code and error all null.
        lambda.viewModel.loadingState.l(Resource(ResourceStatus.LOADING, null, null, null))
    }
}
