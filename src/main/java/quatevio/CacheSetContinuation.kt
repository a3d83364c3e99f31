/*
 * Suspending call that stores null under a null key in the held cache.
 */
package quatevio

class CacheSetContinuation(
    private val cache: Cache<Any?, Any?>,
) {
    public suspend fun set() {
        cache.set(null, null)
    }
}
