/*
 * Retry predicate shaped for Flow.retryWhen: it retries while the zero-based attempt is below
 * maxRetries and predicate accepts the cause. Example: maxRetries 3 allows retries at attempts 0
 * to 2.
 */
package quatevio

import kotlinx.coroutines.flow.FlowCollector

internal class RetryErrorsSuspendLambda(private val maxRetries: Long, private val predicate: suspend (Throwable) -> Boolean)
    : suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean {
  public override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable, attempt: Long): Boolean =
      attempt < maxRetries && predicate(cause)
}
