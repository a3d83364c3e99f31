/*
 * Reads the create-user result from the shared reference, turns it into a Resource and passes it
 * to createUserResult.l. A success carries the data, and an API error carries its code and error.
 */
package quatevio

import com.orange.quatevio.domain.UserCreate

import kotlin.jvm.internal.Ref

internal class CreateUserResultCollector(private val lambda: CreateUserContinuation, private val result: Ref.ObjectRef<DefaultsBase<UserCreate>>) {
    suspend operator fun invoke() {
        val value = result.element
        lambda.viewModel.createUserResult.l(
                when (value) {
                    is SuccessResult -> Resource(ResourceStatus.SUCCESS, value.data, null, null)
                    is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, value.code, value.error)
                }
        )
    }
}
