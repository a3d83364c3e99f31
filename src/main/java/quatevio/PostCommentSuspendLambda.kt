/*
 * Publishes a LOADING Resource, with every other field null, to commentResult.
 */
package quatevio

fun NewsDetailViewModel.postCommentLoading() {
  this.commentResult.postValue(Resource(ResourceStatus.LOADING, null, null, null))
}
