package quatevio

import com.orange.quatevio.domain.Tutorials
import kotlinx.coroutines.withContext

/**
 * Coroutine that handles the update me request for the
 * [UserCountersViewModel] and updates the state of the request in
 * the associated view.
 */
class DashboardUpdateMeCoroutine(
    val viewModel: UserCountersViewModel,
    val userId: String,
    val tutorials: Tutorials
) {
    /**
     * The loading state is set on the main dispatcher before updateUser starts, so the view shows
     * it for the whole request.
     */
    suspend operator fun invoke() {
        withContext(viewModel.dispatcherProvider.main) {
            UpdateMeLoadingCoroutine(this@DashboardUpdateMeCoroutine)()
        }
        val updateUserResult = viewModel.userRepository.updateUser(
            id = userId,
            tutorials = tutorials
        )
        // The update result goes back through the main dispatcher so the continuation can update
        // the view.
        withContext(viewModel.dispatcherProvider.main) {
            DashboardUpdateMeContinuation(this@DashboardUpdateMeCoroutine, updateUserResult)()
        }
    }
}
