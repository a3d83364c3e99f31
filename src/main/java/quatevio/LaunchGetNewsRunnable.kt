/*
 * Runnable that blocks the running thread until an AwaitJobsContinuation built from this runnable
 * finishes inside runBlocking.
 */
package quatevio

import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking

class LaunchGetNewsRunnable(
    val scope: TypedContinuation,
    executor: Executor,
    val dispatcher: ItemState
) : Runnable {

   override fun run() {
       runBlocking(block = AwaitJobsContinuation(this, null))
   }
}
