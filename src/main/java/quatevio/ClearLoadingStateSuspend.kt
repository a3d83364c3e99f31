package quatevio

class ClearLoadingStateSuspend(
    private val viewModel: LaunchDeleteMeCoroutine
) {

    fun execute() {
        // Sets a loading state with no data, message or extra fields.
        viewModel.userViewModel.userStatus.value = Resource(ResourceStatus.LOADING, null, null, null)
    }
}
