/*
 * Tracks how many users hold this event loop, shuts it down after the last regular use ends, and
 * keeps a ring-buffer queue of coroutine tasks. enqueueTask and runNextTask share eventQueue's
 * head and tail without locking. The shutdown step casts this loop to EventLoopBase.
 */
package quatevio

abstract class EventLoop : AbstractContextElement()  {
    var refCount: Long = 0L
    var closing = false

    var eventQueue: TaskArrayQueue<CoroutineTask<*>>? = null

    abstract fun getThread(): Thread

    abstract fun processNextEvent(): Long

    fun incrementUseCount(unconfined: Boolean = false) {
        refCount += unitFor(unconfined)
        if (!unconfined) closing = true
    }

    fun decrementUseCount(unconfined: Boolean = false) {
        refCount -= unitFor(unconfined)
        // Unconfined uses count in the high bits, so any outstanding one keeps refCount positive
        // and postpones shutdown.
        if (refCount > 0) return

        if (closing) {
            // shut the loop down: detach it from the thread, close its queue,
            // drain the remaining events and hand delayed tasks to the fallback executor
            val loop = this as EventLoopBase
            LocalEventLoopHolder.ref.set(null)
            loop._isCompleted = 1
            // A failed compareAndSet means _queue changed in the meantime, so it is read again.
            while (true) {
                val queue = loop._queue
                if (queue == null) {
                    if (!EventLoopBase.queueUpdater.compareAndSet(loop, null, CLOSED_QUEUE_MARKER)) continue
                } else if (queue is TaskQueueCore<*>) {
                    queue.close()
                } else if (queue !== CLOSED_QUEUE_MARKER) {
                    // A lone Runnable is wrapped in a new TaskQueueCore of capacity 8 so it still
                    // gets drained.
                    val newQueue = TaskQueueCore<Runnable>(8, true)
                    newQueue.addLast(queue as Runnable)
                    if (!EventLoopBase.queueUpdater.compareAndSet(loop, queue, newQueue)) continue
                }
                break
            }
            // Keeps processing events until processNextEvent reports a positive value.
            while (loop.processNextEvent() <= 0L) {}
            val now = System.nanoTime()
            while (true) {
                // Delayed tasks leave one at a time from index 0 under the queue's lock, and all
                // use the same now.
                val delayed = loop._delayed as DelayedQueue? ?: return
                val task = synchronized(delayed) {
                    if (delayed._size > 0) delayed.removeAt(0) else null
                } ?: break
                FallbackExecutor.schedule(now, task)
            }
        }
    }

    fun isEmpty() = refCount >= unitFor(true)

    fun enqueueTask(task: CoroutineTask<*>) {
        val queue = eventQueue ?: TaskArrayQueue<CoroutineTask<*>>().also { eventQueue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // The index wraps with a mask, which needs a power-of-two array length; doubling keeps
        // that true.
        queue.tail = (elements.size - 1) and (tail + 1)
        val head = queue.head
        // Example with length 8 and head 3: when tail wraps to 3, grown gets old slots 3..7 at
        // 0..4 and slots 0..2 at 5..7, then head becomes 0 and tail 8.
        if (queue.tail == head) {
            // ring buffer is full: double it and unroll it starting at head
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, startIndex = head)
            val current = queue.elements
            val currentHead = queue.head
            current.copyInto(grown, current.size - currentHead, endIndex = currentHead)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    fun runNextTask(): Boolean {
        val queue = eventQueue ?: return false
        val head = queue.head
        if (head == queue.tail) return false
        val elements = queue.elements
        val element = elements[head]
        // Clearing the slot means the buffer keeps no reference to the task it hands out.
        elements[head] = null
        queue.head = (head + 1) and (elements.size - 1)
        val task = element as CoroutineTask<*>
        task.run()
        return true
    }

    // an unconfined use counts in the upper 32 bits, a regular one in the lower
    fun unitFor(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L
}
