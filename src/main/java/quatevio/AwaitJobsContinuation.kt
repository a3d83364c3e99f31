/*
 * Resumes the caller's jobs on the scope's interceptor, then waits until the caller's connectivity
 * job completes, starting it first if it has not started. If the job has already completed, it
 * returns without suspending.
 */
package quatevio

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

internal suspend fun awaitJobsContinuation(caller: JobViewModel, scope: CoroutineScope) {
  // Fails with a NullPointerException if the scope's context has no interceptor.
  val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
  caller.jobs.resume(interceptor)
  val job = caller.connectivity as JobSupport
  // Join the job: nothing to wait for once it has completed
  var started = false
  while (true) {
    val state = job.state
    if (state !is Incomplete) {
      break
    }
    // A negative result makes the loop read the state again; zero or more means the job is now
    // running and must be awaited.
    if (job.startInternal(state) >= 0) {
      started = true
      break
    }
  }
  // A completed job means no suspension, but a cancelled caller still gets its
  // CancellationException here.
  if (!started) {
    coroutineContext.ensureActive()
    return
  }
  // The completion handler is removed if the caller is cancelled first.
  suspendCancellableCoroutine<Unit> { continuation ->
    continuation.disposeOnCancellation(
      job.invokeOnCompletion(onCancelling = false, invokeImmediately = true, handler = ResumeOnCompletion(continuation))
    )
  }
}
