/*
 * Continuation for SuspendCache.get whose fields keep the key and the loaded and final values
 * across suspensions. Resuming re-enters get.
 */
package quatevio

class CacheGetContinuation(val cache: SuspendCache, completion: Continuation<*>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var labelState: Int = 0
    var key: Any? = null
    var loaded: Any? = null
    var value: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of labelState and keeps its lower bits, then calls get again with a
        // null key and this object.
        labelState = labelState or java.lang.Integer.MIN_VALUE
        return cache.get(null, this)
    }
}
