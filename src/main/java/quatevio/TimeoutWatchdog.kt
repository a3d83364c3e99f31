package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

class TimeoutWatchdog(marker: DefaultConstructorMarker?) {

    /**
     * The caller must hold the Node class monitor, since both wait() calls require it.
     */
    @Throws(InterruptedException::class)
    fun awaitTimedOut(): Node? {
        val node = Node.head!!.next

        // The queue is empty: wait until something is enqueued or the idle timeout elapses.
        if (node == null) {
            val startNanos = System.nanoTime()
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            (Node::class.java as Object).wait(Node.IDLE_TIMEOUT_MILLIS)
            // Head means the queue stayed empty for the whole idle timeout; null asks the caller
            // to check again.
            return if (Node.head!!.next == null && System.nanoTime() - startNanos >= Node.IDLE_TIMEOUT_NANOS) {
                Node.head // The idle timeout elapsed.
            } else {
                null
            }
        }

        val startNanos = System.nanoTime()
        val waitNanos = node.timeoutAt - startNanos

        if (waitNanos > 0L) {
            // Wait until the timeout for the next awaiting call to timeout.
            val waitMillis = waitNanos / 1000000L
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            (Node::class.java as Object).wait(waitMillis, (waitNanos - 1000000L * waitMillis).toInt())
            return null
        }

        // Remove the timed out node from the queue and return it.
        Node.head!!.next = node.next
        node.next = null
        return node
    }
}
