/*
 * Builds a coroutine body that marks user creation as Loading, calls the repository, then
 * publishes the response to the view model's state.
 */
package quatevio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal fun LoginViewModel.launchCreateUser(pseudo: String): suspend CoroutineScope.() -> Unit = {
    withContext(dispatcherProvider.IO) {
        _createUserResponse.value = Loading
    }

    val response = repository.createUser(pseudo)

    withContext(dispatcherProvider.IO) {
        _createUserResponse.value = response
    }
}
