/*
 * Runnable that resumes the continuation with Unit by calling resumeIn with the stored task.
 */
package quatevio

class DispatchedResumeRunnable(
    val task: AbstractContextElement,
    val continuation: TypedContinuation<in Unit>
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (continuation as CancellableContinuation<Unit>).resumeIn(task, Unit)
    }
}
