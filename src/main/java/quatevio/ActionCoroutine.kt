/*
 * The continuation field is created once at construction from the block and this coroutine, and
 * onStart passes it to CoroutineExceptions.startCancellable.
 */
package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ActionCoroutine(
   context: CoroutineContext,
   block: BinaryFunction<in ValueProvider2, in Continuation<Unit>, out Any?>
) : CoroutineBase(context, false) {
   val continuation = ej6.D0(block, this, this)

   override fun onStart() {
      CoroutineExceptions.startCancellable(continuation, this)
   }
}
