/*
 * Handler node that perform detaches from job. If the job's state is this very node, the state is
 * swapped to EMPTY by compare-and-set. If the state now holds a list, the node removes itself.
 * Otherwise nothing happens.
 */
package quatevio

abstract class JobBoundCoroutine : ListHeadNode(), Disposable, IncompleteState, (Throwable?) -> Unit {
    /**
     * Must be assigned before perform or toString runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: JobSupport

    override fun isActive(): Boolean = true

    override fun getList(): StateNodeList? = null

    override fun perform() {
        val job = this.job
        while (true) { // lock-free loop on job.state
            val state = job.getState()
            if (state !is JobBoundCoroutine) {
                if (state is IncompleteState && state.getList() != null) remove() // cleanup
                return
            }
            if (state !== this) return // another node is installed
            // detach from the job
            if (JobSupport.STATE_UPDATER.compareAndSet(job, state, JobStates.EMPTY)) {
                return
            }
        }
    }

    abstract override fun invoke(cause: Throwable?)

    override fun toString(): String = "${javaClass.simpleName}@${CoroutineExceptions.hexAddress(this)}[job@${CoroutineExceptions.hexAddress(job)}]"
}
