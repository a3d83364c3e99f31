/*
 * Forwards each value this suspending consumer accepts to the wrapped sender's send.
 */
package quatevio

public class CollectorAdapter<T>(val delegate: ChannelSender<T>) : SuspendConsumer<T> {
    override suspend fun accept(value: T) {
        delegate.send(value)
    }
}
