/*
 * Marker queue node for a closed channel: it keeps an optional close cause and returns itself as
 * both offer and poll result.
 */
package quatevio

class ClosedChannel<E>(@JvmField val cause: Throwable?) : QueueNode(), SendableNode<E> {
    override val offerResult get() = this
    /**
     * Every resume attempt returns the shared resume token, and the closed-channel callbacks do
     * nothing.
     */
    override fun tryResumeSend(element: E, token: BaseSealedResult?) = ResumeTokens.resumeToken
    override fun completeResumeSend() {}
    override val pollResult get() = this
    override fun tryResumeReceive(token: BaseSealedResult?) = ResumeTokens.resumeToken
    override fun resumeSendClosed(element: E) {}
    override fun resumeReceiveClosed(closed: ClosedChannel<*>) {}
    override fun toString(): String = "Closed@${CoroutineExceptions.hexAddress(this)}[$cause]"
}
