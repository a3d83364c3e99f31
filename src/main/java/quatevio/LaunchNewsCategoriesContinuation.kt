/*
 * Suspend lambda that turns a held DefaultsBase result of news categories into a Resource and sets
 * it on the categories value reached through the wrapped view model object.
 */
package quatevio

import com.orange.quatevio.domain.NewsCategory
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref.ObjectRef

internal class LaunchNewsCategoriesContinuation(
  private val viewModel: NewsCategoriesLaunchContinuation,
  private val result: ObjectRef<DefaultsBase<List<NewsCategory>>>
) : suspend (CoroutineScope) -> Unit {

  /**
   * The result is read from the ObjectRef only when this runs, so it sees whatever was stored
   * there last.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // The when must be exhaustive, so a new DefaultsBase subtype needs its own branch.
    viewModel.viewModel.categories.value = when (val apiResult = result.element) {
      is SuccessResult -> {

          // Success carries the category list with no code and no error.
          Resource(status = ResourceStatus.SUCCESS, data = apiResult.data, code = null, error = null)
      }
      is ApiErrorResult -> {

        // Error carries the API code and error with no data.
        Resource(status = ResourceStatus.ERROR, data = null, code = apiResult.code, error = (result.element as ApiErrorResult).error)
      }
    }
  }
}
