/*
 * Turns a finished news load into the view model's newsDetail value, so observers get one Resource
 * holding either the news data or the error code and error.
 */
package quatevio

import com.orange.quatevio.domain.News
import kotlin.jvm.internal.Ref

class NewsDetailLoadSuspendLambda(
        val viewModel: NewsDetailViewModel,
        val result: Ref.ObjectRef<DefaultsBase<News>>
) {
    fun run() {

        // Each branch sets the fields it lacks to null: a success has no code or error, and an API
        // error has no data.
        viewModel.newsDetail.value =
                when (val resultAsResource = result.element) {
                    is SuccessResult -> {
                        Resource(ResourceStatus.SUCCESS, resultAsResource.data, null, null)
                    }
                    is ApiErrorResult -> {
                        Resource(ResourceStatus.ERROR, null, resultAsResource.code, resultAsResource.error)
                    }
                }
    }
}
