/*
 * Cancellation exception tied to a job that records no stack frames; two instances are equal when
 * their message, job and cause all match.
 */
package kotlinx.coroutines

import java.util.concurrent.CancellationException
import quatevio.ItemState

internal class JobCancellationException(
    message: String?,
    cause: Throwable?,
    val job: ItemState
) : CancellationException(message) {
    init {
        // initCause is needed because CancellationException here is built from a message only.
        if (cause != null) initCause(cause)
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException && other.message == message && other.job == job && other.cause == cause

    /**
     * Requires a non-null message, since message!! throws NullPointerException when it is null.
     */
    override fun hashCode(): Int =
        (((message!!.hashCode() * 31) + job.hashCode()) * 31) + (cause?.hashCode() ?: 0)

    // override to avoid recording stacktrace
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    override fun toString(): String = "${super.toString()}; job=$job"
}
