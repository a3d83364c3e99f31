/*
 * Suspending block that ignores its scope and passes a LOADING Resource, with its other three
 * arguments null, to parent.viewModel.translateResult.l.
 */
package quatevio

import kotlinx.coroutines.CoroutineScope

class LaunchTranslateCoroutine3(private val parent: LaunchTranslateTextCoroutine) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        parent.viewModel.translateResult.l(Resource(ResourceStatus.LOADING, null, null, null))
    }
}
