/*
 * Flow that runs its stored block against a SafeCollector bound to the collecting coroutine's
 * context.
 */
package quatevio

import kotlinx.coroutines.currentCoroutineContext

class FlowLambdaCollector(
    val fn: suspend (SuspendConsumer<Any>) -> Unit
) : SuspendingFlow<Any> {
    override suspend fun collect(collector: SuspendConsumer<Any>) {
        val safeCollector = SafeCollector(collector, currentCoroutineContext())
        try {
            fn(safeCollector)
        } finally {
            safeCollector.release()
        }
    }
}
