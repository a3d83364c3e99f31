/*
 * Implements a channel with no buffer. The buffer is reported as always empty and never full, so a
 * send completes only by handing its element to a waiting receiver or by queuing a send node.
 * offerInternal retries the base offer and, when that fails, tries to append a SendElement to the
 * queue. cancelQueuedSends resolves queued sends when the channel closes and reports dropped
 * elements to onUndeliveredElement.
 */
package quatevio

import kotlinx.coroutines.internal.UndeliveredElementException

@Suppress("UNCHECKED_CAST")
open class UnbufferedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {

    final override val isBufferAlwaysEmpty: Boolean
        get() = true

    final override val isBufferEmpty: Boolean
        get() = true

    final override val isBufferAlwaysFull: Boolean
        get() = false

    final override val isBufferFull: Boolean
        get() = false

    /**
     * Returns either OFFER_SUCCESS or a Closed token; any other result from the base offer raises
     * a state error.
     */
    override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> {
                    // queue the element unless the last node is a waiting receiver or a close token
                    val head = head
                    val send = SendElement(element)
                    var receiver: ReceiveOrClosed<*>?
                    while (true) {
                        val previous = head.next()
                        if (previous is ReceiveOrClosed<*>) {
                            receiver = previous
                            break
                        }
                        // When makeSend fails and the node is not a receiver, the inner loop reads
                        // head.next() again.
                        if (previous.makeSend(send, head)) {
                            receiver = null
                            break
                        }
                    }
                    // A null receiver means the SendElement was queued, which counts as success.
                    if (receiver == null) return OFFER_SUCCESS
                    // A waiting receiver that is not Closed falls through, and the outer loop
                    // retries the base offer so the element can go to that receiver.
                    if (receiver is Closed<*>) return receiver
                }
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }

    /**
     * list holds either one QueuedSend or an ArrayList of them.
     */
    override fun cancelQueuedSends(list: Any?, closed: Closed<*>) {
        var undeliveredElementException: UndeliveredElementException? = null
        if (list != null) {
            if (list !is ArrayList<*>) {
                val send = list as QueuedSend
                if (send is SendElement<*>) {
                    val handler = onUndeliveredElement
                    if (handler != null) {
                        // For a single SendElement, the exception comes straight from the handler
                        // call. Other send kinds are resumed with the close token instead.
                        undeliveredElementException = callUndeliveredElementCatching(handler, send.element as E, null)
                    }
                } else {
                    send.resumeClosed(closed)
                }
            } else {
                // Walks the queued sends from last to first.
                for (i in list.size - 1 downTo 0) {
                    val send = list[i] as QueuedSend
                    if (send is SendElement<*>) {
                        val handler = onUndeliveredElement
                        // Each handler call receives the exception gathered so far. If there is no
                        // handler, the exception is reset to null.
                        undeliveredElementException = if (handler != null) {
                            callUndeliveredElementCatching(handler, send.element as E, undeliveredElementException)
                        } else {
                            null
                        }
                    } else {
                        send.resumeClosed(closed)
                    }
                }
            }
        }
        // A collected handler failure is thrown only after every queued send has been processed.
        if (undeliveredElementException != null) {
            throw undeliveredElementException
        }
    }
}
