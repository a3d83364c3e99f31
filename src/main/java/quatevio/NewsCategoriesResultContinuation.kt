/*
 * Reads the API result left in resultHolder and maps it onto viewModel.categories. A SuccessResult
 * becomes a SUCCESS Resource with its data, and an ApiErrorResult becomes an ERROR Resource with
 * its code and error. The holder must hold a DefaultsBase before invoke. Any other subtype throws
 * NoWhenBranchMatchedException.
 */
package quatevio

import com.orange.quatevio.domain.NewsCategory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes the loaded news categories result.
 */
class NewsCategoriesResultContinuation(
    private val viewModel: NewsViewModel,
    private val resultHolder: Ref.ObjectRef<Any?>
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        when(val r = resultHolder.element as DefaultsBase<List<NewsCategory>>){
            is SuccessResult -> {
                 viewModel.categories.value= Resource(ResourceStatus.SUCCESS,r.data, null, null)
            }
            is ApiErrorResult -> viewModel.categories.value=
                Resource(ResourceStatus.ERROR,null, r.code, r.error)
            else->throw NoWhenBranchMatchedException()
        }
    }
}
