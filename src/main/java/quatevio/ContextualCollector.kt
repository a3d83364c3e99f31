/*
 * Wraps a collector so that each emitted value is delivered under the given coroutine context
 * without dispatching.
 */
package quatevio

import kotlin.coroutines.CoroutineContext

class ContextualCollector<T>(
    collector: SuspendConsumer<T>,
    val context: CoroutineContext
) : SuspendConsumer<T> {

    /**
     * Computed once at construction and passed to every emit.
     */
    val contextHash: Any? = ThreadContext.threadContextElements(context)
    val collectorBlock = EmitRefContinuation(collector, null)

    override suspend fun emit(value: T) {
        CoroutineExceptions.withContextUndispatched(context, value, contextHash, collectorBlock)
    }
}
