/*
 * Guards a continuation with a three-state decision field that changes only by compare-and-set. A
 * resume while UNDECIDED only flips the field to RESUMED and dispatches nothing. A resume after
 * SUSPENDED sends the converted result to the intercepted continuation. A resume when already
 * RESUMED throws. resumeWith goes through the same path.
 */
package quatevio

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

class OnceContinuation<T>(
    context: CoroutineContext,
    continuation: Continuation<T>
) : DispatchedTask<T>(context, continuation) {
  /**
   * AtomicIntegerFieldUpdater needs a volatile int field with exactly this name, which is why it
   * is volatile and exposed as a raw field.
   */
  @Volatile
  @JvmField
  var _decision = UNDECIDED

  override fun resumeOnce(state: Any?) {
    while (true) { // lock-free loop on _decision
      when (_decision) {
        // If the compare-and-set fails, another thread changed the field, so the loop rereads it
        // and takes the matching branch.
        UNDECIDED -> if (DECISION_UPDATER.compareAndSet(this,  UNDECIDED, RESUMED)) break // decided!
        SUSPENDED -> { // ok -> resume
          ContinuationResumer.resumeCancellableDefault(continuation.intercepted(),
              CoroutineExceptions.toResumeResult(state, continuation), null)
          return
        }
        else -> throw IllegalStateException("Already resumed")
      }
    }
  }

  override fun resumeWith(result: Any?) {
    resumeOnce(result)
  }

  companion object {
    @Suppress("AtomicFieldUpdaterIssues")
    @JvmField
    val DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceContinuation::class.java, "_decision")
    private const val UNDECIDED = 0
    private const val SUSPENDED = 1
    private const val RESUMED = 2
  }
}
