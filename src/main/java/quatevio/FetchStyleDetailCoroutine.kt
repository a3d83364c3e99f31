/*
 * Maps the API result to a Resource and sets it on the view model's style-detail state. Success
 * carries the data, error carries the code and exception, and the other slots are null.
 */
package quatevio

import com.orange.quatevio.domain.Style

class FetchStyleDetailCoroutine(
    @JvmField val request: StyleDetailRequest,
    @JvmField val result: ObjectRef<DefaultsBase<Style>>
) {
    suspend fun run() {
        val state = request.viewModel.styleDetail
        val loadState = when (val response = result.element) {
            is ApiSuccess -> Resource(ResourceStatus.SUCCESS, response.data, null, null)
            is ApiError -> Resource(ResourceStatus.ERROR, null, response.code, response.exception)
        }
        state.setValue(loadState)
    }
}
