/*
 * Only sets the login state to LOADING, with no code, data or meta. It does not load anything.
 */
package quatevio

internal class LaunchGetUserCoroutine(private val viewModel: LoginViewModel) {
    suspend operator fun invokeSuspend() {
        viewModel.state.liveData.value = Resource(status = ResourceStatus.LOADING,code = null,data = null,meta = null)
    }
}
