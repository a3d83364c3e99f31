/*
 * Converts the result held in a shared reference into a Resource and publishes it to the view
 * model's user LiveData.
 */
package quatevio

import com.orange.quatevio.domain.User
import kotlin.jvm.internal.Ref

class NotificationLocalMeContinuation(
    val viewModel: NotificationViewModel3,
    val resultRef: Ref.ObjectRef<DefaultsBase<User>>,
) {
    fun run() {
        // Success fills only data; an API error fills only code and error.
        val wr: Resource<User> = when (val result = resultRef.element) {
            is SuccessResult -> Resource(ResourceStatus.SUCCESS, result.data, null, null)
            is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, result.code, result.error)
        }
        viewModel.userLiveData.value = wr
    }
}
