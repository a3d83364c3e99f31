/*
 * Holds what a suspending LiveData build needs: the target, the emitting block, the timeout in
 * milliseconds, the scope and a completion callback.
 */
package quatevio

internal class LiveDataBuilder<T>(
    private val liveData: SuspendingLiveData<T>,
    private val block: suspend LiveDataEmitScope<T>.() -> Unit,
    private val timeoutInMs: Long,
    private val scope: ValueProvider2,
    private val onDone: () -> Unit
) {
    private var timeoutJob: ItemState? = null
    private var cancellationJob: ItemState? = null
}
