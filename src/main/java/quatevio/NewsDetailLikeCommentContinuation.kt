package quatevio

import com.orange.quatevio.domain.Comment

/**
 * On error the pair still carries commentPosition, so observers know which comment the request was
 * for.
 */
internal fun NewsDetailViewModel.postLikeDislikeCommentResult(result: ApiResult<Pair<Int, Comment?>>) {
  val r: Resource<Pair<Int, Comment?>> = when (result) {
    is SuccessResult -> {
      Resource(Status.SUCCESS, result.data, null, null)
    }
    is ApiErrorResult -> {
      Resource(Status.ERROR, Pair(commentPosition, null), result.code, result.exception)
    }
  }
  repository.resultLiveData.value = r
}
