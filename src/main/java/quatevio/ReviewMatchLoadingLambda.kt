/*
 * Sets actionResult to a LOADING Resource with no data, code or error.
 */
package quatevio

internal class ReviewMatchLoadingLambda(private val viewModel: MatchesViewModel) {
    suspend operator fun invoke() {
        viewModel.actionResult.setValue(Resource(ResourceStatus.LOADING, null, null, null))
    }
}
