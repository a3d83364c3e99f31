/*
 * Copies each collected integer into the host view model's counter.
 */
package quatevio

class IntCollector(val host: UnavailableRetryCoroutine) : SuspendConsumer<Int> {
    override suspend fun accept(value: Int) {
        host.viewModel.counter.value = value
    }
}
