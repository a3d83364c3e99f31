/*
 * Supplies the context operations for a context that holds a single element: fold calls the
 * operation once, get and minusKey match only the element's own key, and plus merges in another
 * context by folding its elements onto this one.
 */
package quatevio

internal object CoroutineContextOps {
    fun <R> fold(context: CoroutineContextElement, initial: R, operation: BinaryFunction<R,CoroutineContextElement,R>): R = operation.invoke2(initial, context)

    operator fun <E : CoroutineContextElement> get(context: CoroutineContextElement, key: ContextKey<E>): E?  =  if (context.key == key) {
        @Suppress("UNCHECKED_CAST")
        (context as E)
    } else null

    fun minusKey(context: CoroutineContextElement, key: ContextKey<*>): CoroutineContext = if (context.key == key) EmptyCoroutineContext else context

    /**
     * Example: A plus B, with different keys and neither being the interceptor, gives (A, B); if B
     * has A's key, minusKey empties the accumulator and B alone replaces A.
     */
    fun plus(`this`: CoroutineContextElement, context: CoroutineContext): CoroutineContext = if (context === EmptyCoroutineContext) `this` else context.fold(`this`) { acc, e ->
            val removed = acc.minusKey(e.key)
            if (removed === EmptyCoroutineContext) e
            else {
                // Keep the continuation interceptor last in the combined context
                val interceptor = removed[ContinuationInterceptor2]
                if (interceptor == null) CombinedContext2(removed, e) else {
                    val left = removed.minusKey(ContinuationInterceptor2)
                    if (left === EmptyCoroutineContext) CombinedContext2(e, interceptor) else
                        CombinedContext2(CombinedContext2(left, e), interceptor)
                }
            }
        }
}
