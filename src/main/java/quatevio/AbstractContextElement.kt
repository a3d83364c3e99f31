/*
 * Base class for a coroutine context element stored under ContinuationInterceptor.Key that also
 * acts as a continuation interceptor. get and minusKey handle two kinds of key: the plain
 * ContinuationInterceptor.Key, and polymorphic keys tied to this element's own key. Subclasses
 * must supply dispatch and may override isDispatchNeeded, which returns true here.
 */
package quatevio

abstract class AbstractContextElement :
    AbstractCoroutineContextElement(ContinuationInterceptor.Key), ContinuationInterceptor {

    @Suppress("UNCHECKED_CAST")
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var element: CoroutineContext.Element? = null
        // A polymorphic key matches when it is this element's key or its base key is. safeCast
        // then decides: a null or non-Element result leaves the lookup null.
        if (key is PolymorphicContextKey<*, *>) {
            val ownKey = this.key
            if (ownKey === key || key.baseKey === ownKey) {
                val cast = key.safeCast.invoke(this)
                if (cast is CoroutineContext.Element) {
                    element = cast
                }
            }
        } else if (ContinuationInterceptor.Key === key) {
            element = this
        }
        return element as E?
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is PolymorphicContextKey<*, *>) {
            val ownKey = this.key
            if (ownKey === key || key.baseKey === ownKey) {
                // Removing a matching key yields an empty context, because this element is the
                // whole context. Any other key leaves the element in place.
                if (key.safeCast.invoke(this) != null) {
                    return EmptyCoroutineContext
                }
            }
        } else if (ContinuationInterceptor.Key === key) {
            return EmptyCoroutineContext
        }
        return this
    }

    override fun toString(): String =
        "${javaClass.simpleName}@${KotlinxUtils.hexAddress(this)}"

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    companion object {
        @JvmField
        val Key = ContextElementCompanion()
    }
}
