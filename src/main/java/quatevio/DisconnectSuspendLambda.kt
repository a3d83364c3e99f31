/*
 * Logs out through the view model's session manager, suspending until it returns.
 */
package quatevio

internal suspend fun DisconnectCoroutine.disconnect() {
    viewModel.sessionManager.logout()
}
