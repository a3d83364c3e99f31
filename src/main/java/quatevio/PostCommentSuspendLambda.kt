package quatevio

fun NewsCommentAnchorViewModel.postCommentLoading() {
  // Signals LOADING with data and the other fields null, posted rather than set.
  this.postCommentState.postValue(Resource(ResourceStatus.LOADING, null, null, null))
}
