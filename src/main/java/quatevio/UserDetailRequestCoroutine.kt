/*
 * Converts the API result held in the shared reference into a Resource and posts it to the request
 * view model's user LiveData.
 */
package quatevio

import kotlin.jvm.internal.Ref

class UserDetailRequestCoroutine(
    private val userRequest: RequestUserCoroutine,
    private val resultRef: Ref.ObjectRef<DefaultsBase>,
) {
    fun run() {
        val resource = when (val result = resultRef.element) {
            is SuccessResult -> Resource(
                ResourceStatus.SUCCESS,
                result.data,
                null,
                null
            )
            is ApiErrorResult -> Resource(
                ResourceStatus.ERROR,
                null,
                result.code,
                result.exception
            )
        }
        // Because postValue is used, this can run off the main thread; observers receive the value
        // once the main thread dispatches it.
        userRequest.viewModel.user.postValue(resource)
    }
}
