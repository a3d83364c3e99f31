/*
 * Runs a wrapped Runnable as a queue node tagged with its submission time, and describes itself by
 * the block's class and identity, the time and the queue.
 */
package quatevio

class DelayedTask(
    val block: Runnable,
    submissionTime: Long,
    taskQueue: DelayedTaskQueue
) : ZeroInternalQueueNode(submissionTime, taskQueue) {
    
    override fun run() {
        try {
            block.run()
        } finally {
            // afterTask runs in finally, so the queue is told even when block throws.
            taskQueue.afterTask()
        }
    }
    
    override fun toString(): String = "Task[" + CoroutineExceptions.getClassName(block) + '@' + CoroutineExceptions.getIdentityHash(block) + ", " + submissionTime + ", " + taskQueue + ']'

}
