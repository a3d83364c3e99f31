/*
 * Coroutine context element carrying a throwable; the shared companion KEY retrieves it from a
 * context.
 */
package quatevio

import kotlin.coroutines.CoroutineContext

class ExceptionContext(val exception: Throwable) : CoroutineContext.Element {

    override val key: CoroutineContext.Key<*>
        get() = KEY

    companion object {
        val KEY = object : CoroutineContext.Key<ExceptionContext> {
        }
    }

}
