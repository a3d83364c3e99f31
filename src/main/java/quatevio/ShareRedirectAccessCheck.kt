package quatevio

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether the user is connected and has accepted the charter.
 */
class ShareRedirectAccessCheck(private val viewModel : ShareRedirectViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // Missing keys default to false, so empty saved state emits false.
        val isAuthenticated = viewModel.savedState.get("user_connected", false)
        val isCharterAccepted = viewModel.savedState.get("charter_user_accepted", false)
        // Emits true only when both flags are true.
        val isCharterUser = isAuthenticated && isCharterAccepted
        collector.emit(isCharterUser)
    }
}
