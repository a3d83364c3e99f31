/*
 * Job handler that resumes the given continuation with the job's final state. A
 * CompletedExceptionally state resumes with its cause as a failure. Any other state is unboxed by
 * JobStates.unboxState and resumed as success.
 */
package quatevio

class ResumeOnCancel<T>(
    val continuation: CancellableContinuation<in T>
) : JobBoundCoroutine() {

    /**
     * The cause argument is passed along, but the outcome is taken from job.state.
     */
    override operator fun invoke(cause: Throwable?) {
        onCancelled(cause)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCancelled(e: Throwable?) {
        val state = job.state
        if (state is CompletedExceptionally) {
            continuation.resumeWith(Result.failure(state.cause))
        } else {
            continuation.resumeWith(Result.success(JobStates.unboxState(state) as T))
        }
    }
}
