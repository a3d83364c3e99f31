/*
 * Gets the counters from the user repository, then runs DashboardCountersContinuation with them on
 * the view model's dispatcher.
 */
package quatevio

import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.withContext

suspend fun fetchMyCounters(viewModel: DashboardViewModel) {
    val counters = ObjectRef<DefaultsBase>()
    counters.element = viewModel.userRepository.getCounters()
    withContext(viewModel.dispatcherProvider.dispatcher, DashboardCountersContinuation(viewModel, counters))
}
