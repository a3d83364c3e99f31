/*
 * Converts the API result held in the shared reference into a Resource and publishes it to the
 * owner's userResult.
 */
package quatevio

import com.orange.quatevio.domain.User
import kotlin.jvm.internal.Ref.ObjectRef

class FetchLocalMeCoroutine3(
    private val viewModel: FetchLocalMeCoroutine4,
    private val resultHolder: ObjectRef<DefaultsBase?>
) {
    suspend fun run() {
        // A success carries its data cast to User; an API error carries its code and error; any
        // other value, including null, throws.
        val result: Resource<User> =
              when (val response = resultHolder.element) {
                    is SuccessResult -> Resource(ResourceStatus.SUCCESS, response.data as User, null, null)
                    is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, response.code, response.error)
                    else -> throw NoWhenBranchMatchedException()
              }
        viewModel.owner.userResult.value = result
    }
}
