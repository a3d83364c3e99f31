/*
 * Wraps an upstream flow as a channel flow whose collection skips the channel when it can. Only
 * with capacity -3 does collect try the shortcuts: upstream runs directly when the requested
 * context adds nothing to the collector's context, or undispatched in the merged context when both
 * share the same interceptor. In every other case the channel-based collect of AbstractChannelFlow
 * runs, so capacity and overflow strategy only take effect there.
 */
package quatevio

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

class ChannelFlowTransformer(private val upstream: SuspendingFlow, context: CoroutineContext = EmptyCoroutineContext, capacity: Int = -3, onBufferOverflow: OverflowStrategy = OverflowStrategy.SUSPEND) : AbstractChannelFlow<Any?>(context, capacity, onBufferOverflow) {

    public suspend fun collectTo(collector: SuspendConsumer<Any?>) {
        upstream.collect(collector)
    }

    public override suspend fun collect(collector: SuspendConsumer<Any?>) {
        // -3 marks an optional channel: collect without a channel where the context allows it
        if (capacity == -3) {
            val collectContext = coroutineContext
            val newContext = collectContext + context
            // Example: an EmptyCoroutineContext merges to an equal context, so upstream emits
            // straight into the collector on the caller's coroutine.
            if (newContext == collectContext) {
                collectTo(collector)
                return
            } else if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val currentContext = coroutineContext
                // Same interceptor, so switching context needs no thread hop; the collector is
                // wrapped to keep its own context unless it is already a CollectorAdapter.
                val wrappedCollector = if (collector is CollectorAdapter<*>) collector else ContextualCollector(collector, currentContext)
                CoroutineExceptions.withContextUndispatched(newContext, wrappedCollector, ThreadContext.threadContextElements(newContext), ChannelFlowCollectBlock(this))
                return
            }
        }
        // A different interceptor, or any explicit capacity, needs the buffered channel between
        // producer and collector.
        super.collect(collector)
    }

    public override fun toString(): String {
        return "$upstream -> ${super.toString()}"
    }
}
