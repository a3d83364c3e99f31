/*
 * Dispatches coroutine blocks onto a task scheduler built from the pool sizes, idle keep-alive and
 * name given at construction.
 */
package quatevio

import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext

abstract class DefaultExecutorDispatcher constructor(
    corePoolSize: Int = SchedulerDefaults.DEFAULT_CORE_POOL_SIZE,
    maxPoolSize: Int = SchedulerDefaults.DEFAULT_MAX_POOL_SIZE,
    schedulerName: String? = "DefaultDispatcher"
) : ExecutorDispatcherBase() {

    val corePoolSize: Int = corePoolSize
    val maxPoolSize: Int = maxPoolSize
    val idleTimeNanos: Long = SchedulerDefaults.IDLE_WORKER_KEEP_ALIVE_NS
    val schedulerName: String? = schedulerName

    /**
     * This is a var, so the scheduler can be replaced, and dispatch reads whichever instance is
     * current on each call.
     */
    var coroutineScheduler: TaskScheduler = TaskScheduler(corePoolSize, maxPoolSize, idleTimeNanos, schedulerName)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            coroutineScheduler.dispatch(block)
        } catch (e: RejectedExecutionException) {
            FallbackExecutor.instance.enqueue(block)
        }
    }
}
