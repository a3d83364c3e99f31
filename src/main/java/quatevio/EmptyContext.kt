/*
 * Coroutine context element that is its own key, so lookups find this singleton.
 */
package quatevio

import kotlin.coroutines.CoroutineContext

object EmptyContext : CoroutineContext.Element, CoroutineContext.Key<EmptyContext> {
    override val key: CoroutineContext.Key<*>
        get() = this
}
