/*
 * ValueProvider2 whose key is always EmptyCoroutineContext.
 */
package quatevio

object EmptyContextProvider : ValueProvider2 {
    override val key: CoroutineContext
        get() = EmptyCoroutineContext
}
