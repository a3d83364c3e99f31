/*
 * Deletes a news item: a started notice on the main dispatcher, the repository call on the
 * caller's dispatcher, then result handling on main.
 */
package quatevio

import com.orange.quatevio.domain.News
import kotlin.jvm.internal.Ref

internal suspend fun deleteNewsContinuation(viewModel: NewsViewModel2, news: News) {
  withContext(viewModel.dispatcherProvider.main) {
    onDeleteNewsStarted(viewModel)
  }
  val result = Ref.ObjectRef<DefaultsBase<*>?>()
  result.element = viewModel.repository.deleteNews(news)
  withContext(viewModel.dispatcherProvider.main) {
    deleteNewsContinuation1(viewModel, result)
  }
}
