/*
 * Suspending block that calls l on the owner's source, passing the owner's value.
 */
package quatevio

class DebounceRunContinuation(private val owner: DebounceRunner) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        owner.source.l(owner.value)
    }
}
