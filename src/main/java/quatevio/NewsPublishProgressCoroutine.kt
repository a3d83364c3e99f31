/*
 * Builds a suspend callback that reports publish progress on the manager's own coroutine context.
 */
package quatevio

import kotlinx.coroutines.withContext

internal fun NewsPublishCountManager.publishProgress(): suspend (Int, Int) -> Unit = { pos, total ->
    withContext(coroutineScope.coroutineContext) {
        updatePublishProgress(pos, total)
    }
}
