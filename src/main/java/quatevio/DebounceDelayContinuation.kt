/*
 * Suspends the caller for the operator's duration, first converted from its own time unit to
 * milliseconds.
 */
package quatevio

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class DebounceDelayContinuation(
    private val debounceOperator: DebounceRunner
) {
    suspend fun invokeSuspend() {
        delay(TimeUnit.MILLISECONDS.convert(debounceOperator.operator.duration, debounceOperator.operator.timeUnit))
    }
}
