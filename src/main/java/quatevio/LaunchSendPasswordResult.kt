/*
 * Runs the body of a two-argument suspend lambda that turns a captured API result into a Resource
 * and pushes it to the login view model's tokenResult. create copies the captured view model and
 * result ref into a fresh instance, and invoke runs that instance with Unit. The body never
 * suspends and always returns Unit. The file-level suppressions give access to internal coroutine
 * members such as throwOnFailure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import com.orange.quatevio.data.remote.model.TokenResponse
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class LaunchSendPasswordResult(
    val viewModel: LaunchSendPasswordTask,
    val resource: Ref.ObjectRef<DefaultsBase<TokenResponse>>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // If the coroutine was resumed with a failure, it is rethrown here before anything is
        // posted.
        result.throwOnFailure()
        val mutableLiveData = viewModel.loginViewModel.tokenResult
        val apiResult = resource.element
        var msg: Resource<TokenResponse>
        if (apiResult is SuccessResult) {
            msg = Resource(ResourceStatus.SUCCESS, apiResult.data, null, null)
        } else {
            // Any result other than SuccessResult or ApiErrorResult throws
            // NoWhenBranchMatchedException, and tokenResult is left untouched.
            if (apiResult !is ApiErrorResult) {
                throw NoWhenBranchMatchedException()
            }
            msg = Resource(ResourceStatus.ERROR, null, apiResult.code, apiResult.error)
        }
        mutableLiveData.update(msg)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return LaunchSendPasswordResult(viewModel, resource, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as LaunchSendPasswordResult).invokeSuspend(Result.success(Unit))
    }
}
