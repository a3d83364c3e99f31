/*
 * A child cancellation handle whose shouldRetry returns false for every error.
 */
package quatevio

class NoRetryHandler(itemState: ItemState) : ChildCancellationHandle(itemState) {
    override fun shouldRetry(e: Throwable) = false
}
