/*
 * Maps the like or dislike comment result to a Resource and stores it in the repository's
 * resultLiveData. On error, the data pairs commentPosition with a null comment and also carries
 * the code and exception.
 */
package quatevio

import com.orange.quatevio.domain.Comment

internal fun NewsDetailViewModel.postLikeDislikeCommentResult(result: DefaultsBase<Pair<Int, Comment?>>) {
  val r: Resource<Pair<Int, Comment?>> = when (result) {
    is SuccessResult -> {
      Resource(ResourceStatus.SUCCESS, result.data, null, null)
    }
    is ApiErrorResult -> {
      Resource(ResourceStatus.ERROR, Pair(commentPosition, null), result.code, result.exception)
    }
  }
  repository.resultLiveData.value = r
}
