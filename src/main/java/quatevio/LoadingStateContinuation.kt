package quatevio

fun LoadingStateContinuation(viewModel: NewsCommentAnchorViewModel) {
    // Publishes LOADING with every other field null.
    viewModel.postCommentState.status.publish(Resource(ResourceStatus.LOADING, null, null, null))
}
