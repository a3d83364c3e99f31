/*
 * Emits a value by clearing the target's source first, then setting its value.
 */
package quatevio

suspend fun <T> LiveDataEmitCoroutine(liveDataScope: LiveDataEmitScope<T>, value: T) {
    liveDataScope.target.clearSource()
    liveDataScope.target.value = value
}
