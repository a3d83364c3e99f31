/*
 * Sets the detail view model's comment result to loading, with every other field null.
 */
package quatevio

fun LoadingStateContinuation(viewModel: NewsDetailViewModel) {
    viewModel.commentResult.setValue(Resource(ResourceStatus.LOADING, null, null, null))
}
