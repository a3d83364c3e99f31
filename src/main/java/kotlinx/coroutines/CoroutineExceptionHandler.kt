/*
 * Coroutine context element, stored under the Key companion, that receives exceptions along with
 * the context they arose in.
 */
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

public interface CoroutineExceptionHandler : CoroutineContext.Element {

    public companion object Key : CoroutineContext.Key<CoroutineExceptionHandler>

    public fun handleException(context: CoroutineContext, exception: Throwable)
}
