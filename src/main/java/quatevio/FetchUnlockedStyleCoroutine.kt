/*
 * Sets the task's view model unlocked-style state to a LOADING resource without data.
 */
package quatevio

class FetchUnlockedStyleCoroutine(val task: FetchUnlockedStyleTask) {
    suspend operator fun invoke() {
        task.viewModel.unlockedStyleState.setValue(Resource(ResourceStatus.LOADING, null, null, null))
    }
}
