/*
 * A coroutine block that only sets the view model's stateResult to a LOADING Resource that holds
 * no data.
 */
package quatevio

import kotlinx.coroutines.CoroutineScope

class MarkNotificationReadContinuation(
    private val viewModel: NotificationViewModel3
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stateResult.value = Resource(ResourceStatus.LOADING,null,null,null)
    }
}
