/*
 * Turns the API result held in the shared reference into a Resource and posts it to the unblock
 * view model's LiveData.
 */
package quatevio

import kotlin.jvm.internal.Ref

class ChatUnblockCoroutine(
    private val unblockUser: UnblockUserCoroutine,
    private val resultHolder: Ref.ObjectRef<DefaultsBase<Unit>>,
) {
    fun run() {
        // On success the Resource carries the data with no code or error; on an API error it
        // carries the code and error with null data.
        val resource = when (val result = resultHolder.element) {
            is SuccessResult -> Resource(ResourceStatus.SUCCESS, result.data, null, null)
            is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, result.code, result.error)
        }
        unblockUser.viewModel.unblockResult.postValue(resource)
    }
}
