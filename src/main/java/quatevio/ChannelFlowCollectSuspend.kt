/*
 * Collects a channel flow by choosing a buffer channel from the flow's capacity and overflow
 * strategy, starting a producer coroutine that writes into that channel, and then emitting what it
 * receives into the collector. The producer runs in a context built from the caller's scope
 * combined with the flow's own context. The coroutine is started before the emit loop, so the
 * collector reads from a source that is already running.
 */
package quatevio

import kotlin.coroutines.CoroutineContext

internal suspend fun <T> AbstractChannelFlow<T>.collectChannelFlow(
    collector: SuspendConsumer<T>,
    scope: CoroutineScopeHandle
) {
    val clientContext: CoroutineContext = context
    // A capacity of -3 is handled like -2
    val clientCapacity = if (capacity == -3) -2 else capacity
    val block = ChannelFlowProduceBlock(this, null)
    // Choose the channel implementation for the requested capacity
    val channel: ChannelBase<T> = when (clientCapacity) {
        -2 -> ChannelFlowChannel(
            if (onBufferOverflow == OverflowStrategy.SUSPEND) ChannelDefaults.defaultBuffer else 1,
            onBufferOverflow,
            null
        )
        -1 -> {
            require(onBufferOverflow == OverflowStrategy.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedBufferChannel(null)
        }
        0 -> if (onBufferOverflow == OverflowStrategy.SUSPEND) {
            UnbufferedChannel(null)
        } else {
            ChannelFlowChannel(1, onBufferOverflow, null)
        }
        Int.MAX_VALUE -> UnlimitedBufferChannel(null)
        else -> if (clientCapacity == 1 && onBufferOverflow == OverflowStrategy.DROP_OLDEST) {
            ConflatedBufferChannel(null)
        } else {
            ChannelFlowChannel(clientCapacity, onBufferOverflow, null)
        }
    }

    val newContext = CoroutineContexts.newCoroutineContext(scope, clientContext)
    val coroutine = ScopeCoroutineImpl(newContext, channel)
    coroutine.start(CoroutineStartMode.ATOMIC, coroutine, block)

    FlowEmitters.emitAllImpl(collector, coroutine, true)
}
