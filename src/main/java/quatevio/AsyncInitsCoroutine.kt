/*
 * Runs each initializer in the set once, in the set's iteration order.
 */
package quatevio

class AsyncInitsCoroutine(
    private val initializers: Set<() -> Unit>
) {
    suspend fun run() {
        initializers.forEach { it() }
    }
}
