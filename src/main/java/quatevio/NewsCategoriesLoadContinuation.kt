package quatevio

import kotlinx.coroutines.withContext

internal suspend fun NewsFilterByViewModel.loadNewsCategories() {
  // The LiveData value is set on the main dispatcher. The API call itself runs in the caller's
  // context.
  withContext(dispatchers.main) {
    newsCategoryResult.value = Resource.loading()
  }
  val remoteDataSource = repository.remoteDataSource
  val result = remoteDataSource.safeApiCall(
      call = { remoteDataSource.api.getNewsCategories() },
      error = "Unable to GET /news/categories"
  )
  withContext(dispatchers.main) {
    when (result) {
      is SuccessResult -> {
        newsCategoryResult.value = Resource.success(result.data)
      }
      is ApiErrorResult -> {
        newsCategoryResult.value = Resource.error(result.code, "Show error if needed")
      }
    }
  }
}
