/*
 * Publishes a loading state on the main dispatcher, then runs the categories request through
 * safeApiCall in the caller's context. It then switches back to main to publish either the success
 * data or the error with its code.
 */
package quatevio

import kotlinx.coroutines.withContext

internal suspend fun NewsFilterByViewModel.loadNewsCategories() {
  withContext(dispatchers.main) {
    newsCategories.value = Resource.loading()
  }
  val remoteDataSource = newsRepository.remoteDataSource
  val result = remoteDataSource.safeApiCall(
      apiCall = { getNewsCategories() },
      errorMessage = "Unable to GET /news/categories"
  )
  withContext(dispatchers.main) {
    when (result) {
      is SuccessResult -> {
        newsCategories.value = Resource.success(result.data)
      }
      is ApiErrorResult -> {
        newsCategories.value = Resource.error(result.error, result.code)
      }
    }
  }
}
