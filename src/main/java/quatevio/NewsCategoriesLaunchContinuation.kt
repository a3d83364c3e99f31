/*
 * Loads news categories in three ordered steps: it prepares on the io dispatcher, calls the API
 * through safeApiCall on the caller's context, then passes the result to
 * LaunchNewsCategoriesContinuation on io.
 */
package quatevio

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

internal class NewsCategoriesLaunchContinuation(val viewModel: NewsViewModel) {
    suspend operator fun invoke() {
        withContext(viewModel.dispatcherProvider.io) {
            PrepareNewsCategoriesContinuation(this@NewsCategoriesLaunchContinuation).run()
        }

        // The Ref carries the API result into the last step.
        val state = Ref.ObjectRef<DefaultsBase>()

        val dataSource = viewModel.newsRepository.dataSource
        state.element = dataSource.safeApiCall({ dataSource.requestGetNewsCategories() }, "Unable to GET /news/categories")

        withContext(viewModel.dispatcherProvider.io) {
            LaunchNewsCategoriesContinuation(this@NewsCategoriesLaunchContinuation, state).run()
        }
    }
}
