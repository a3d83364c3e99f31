/*
 * Receiving side of a channel: receive one outcome, or cancel with an optional cause.
 */
package quatevio

import java.util.concurrent.CancellationException

interface ReceivingChannel<out E> {

    suspend fun receiveCatching(): ChannelOutcome<E>

    fun cancel(cause: CancellationException?)
}
