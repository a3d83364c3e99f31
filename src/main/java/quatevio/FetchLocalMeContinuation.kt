package quatevio

import com.orange.quatevio.domain.User
import kotlin.jvm.internal.Ref

class FetchLocalMeContinuation(
    private val viewModel: FetchLocalMeContinuation2,
    private val resultHolder: Ref.ObjectRef<Any?>
) {

    fun invokeSuspend() {
        // resultHolder must hold an DefaultsBase<User>, or the cast fails. Success carries only data.
        // Errors carry code and error, with null data.
        viewModel.owner.resultLiveData.value = when (val result = resultHolder.element as DefaultsBase<User>) {
            is SuccessResult -> Resource(ResourceStatus.SUCCESS, data = result.data, code = null, error = null)
            is ApiErrorResult -> Resource(
                status = ResourceStatus.ERROR,
                data = null,
                code = result.code,
                error = result.error
            )
        }
    }
}
