/*
 * Loads the locally stored user, then publishes it to localMe on the provider's dispatcher.
 */
package quatevio

import kotlinx.coroutines.withContext

internal suspend fun DashboardViewModel.fetchLocalMeCoroutine4() {
    val localUser: UserData = userRepository.getLocalUser()

    withContext(dispatcherProvider.dispatcher) {
        localMe.value = localUser
    }
}
