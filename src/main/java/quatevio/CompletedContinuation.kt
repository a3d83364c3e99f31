/*
 * Immutable record of a result plus an optional cancel handler, cancellation callback, resume
 * token and cause.
 */
package quatevio

data class CompletedContinuation(
    val result: Any?,
    val cancelHandler: ErrorHandler2? = null,
    val onCancellation: ((cause: Throwable) -> Unit)? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null
)
