/*
 * Wraps an optional failure cause, with equality and hash based only on that cause, so two null
 * causes are equal.
 */
package quatevio

internal class ClosedCause(val cause: Throwable?) {
    override fun equals(other: Any?) = other is ClosedCause && cause == other.cause
    override fun hashCode() = cause?.hashCode() ?: 0
    override fun toString() = "Closed($cause)"
}
