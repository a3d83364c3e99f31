/*
 * Resets the user view model's delete state to a loading resource that carries no data.
 */
package quatevio

class ClearLoadingStateSuspend(
    private val viewModel: UserViewModel
) {

    fun execute() {
        viewModel.deleteState.value = Resource(ResourceStatus.LOADING, null, null, null)
    }
}
