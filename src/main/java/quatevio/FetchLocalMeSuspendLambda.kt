/*
 * Suspend lambda that turns the result held in a shared reference into a Resource and stores it in
 * the view model's me state.
 */
package quatevio

import com.orange.quatevio.domain.User
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class FetchLocalMeSuspendLambda(
    private val viewModel: SplashScreenViewModel,
    private val resultHolder: Ref.ObjectRef<DefaultsBase<User>>,
    completion: Continuation<Any?>?
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val mutableUserResource: MutableLiveValue<Resource<User>> = viewModel.state.me
        val resultObj = resultHolder.element

        // SuccessResult gives SUCCESS with its data, and ApiErrorResult gives ERROR with its code
        // and error. Any other value, including null, throws NoWhenBranchMatchedException.
        val resource: Resource<User> = when (resultObj) {
            is SuccessResult -> Resource(ResourceStatus.SUCCESS, resultObj.data, null, null)
            is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, resultObj.code, resultObj.error)
            else -> throw NoWhenBranchMatchedException()
        }

        mutableUserResource.value = resource
    }
}
