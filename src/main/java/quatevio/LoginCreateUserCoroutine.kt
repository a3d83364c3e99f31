/*
 * Sets the nested view model's state to loading, carrying no data, code or error.
 */
package quatevio

class LoginCreateUserCoroutine(@JvmField val viewModel: CreateUserContinuation){

    suspend fun invoke() {
        viewModel.viewModel.stateLiveData.value = Resource(ResourceStatus.LOADING, null, null, null)
    }
}
