/*
 * Calls the suspending request in the caller's context and returns its result unchanged.
 */
package quatevio

suspend fun <T> launchRequestCoroutine(request: suspend () -> T): T {
    return request()
}
