package quatevio

import com.orange.quatevio.domain.User
import kotlin.jvm.internal.Ref

class FollowUserCallback(
    private val task: FollowingUserTask,
    private val result: Ref.ObjectRef<DefaultsBase<*>>
) {

    operator fun invoke() {
        // Used as an argument, this when must be exhaustive, so these two cases cover every
        // DefaultsBase. task.follow is echoed in both, letting the observer tell which action
        // finished; on error the user is null.
        task.viewModel.followResult.publish(
            when (result.element) {
                is SuccessResult -> Resource<Pair<Boolean, User?>>(
                    ResourceStatus.SUCCESS,
                    Pair(task.follow, (result.element as SuccessResult).data),
                    null,
                    null
                )
                is ApiErrorResult -> Resource<Pair<Boolean, User?>>(
                    ResourceStatus.ERROR,
                    Pair(
                        task.follow,
                        null
                    ),
                    (result.element as ApiErrorResult).code,
                    (result.element as ApiErrorResult).error
                )
            }
        )
    }

}
