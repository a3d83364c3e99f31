/*
 * Collects a channel flow into a producer channel by casting the flow to ChannelFlowTransformer
 * and wrapping the channel in a CollectorAdapter; the cast throws if the flow is another type.
 */
package quatevio

class CollectToFunSuspendLambda(private val channelFlow: AbstractChannelFlow<Any?>) {
    suspend fun collectToFun(scope: ProducerChannel<Any?>) {
        (channelFlow as ChannelFlowTransformer).collectTo(CollectorAdapter(scope))
    }

}
