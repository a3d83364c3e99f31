/*
 * Wraps a failure cause with a handled flag, kept as an int so the companion's field updater can
 * set it atomically.
 */
package quatevio

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

public open class CompletedExceptionally(
    @JvmField public val cause: Throwable,
    handled: Boolean = false
) {
    @Volatile
    @JvmField
    public var _handled: Int = if (handled) 1 else 0

    override fun toString(): String = "${this::class.java.simpleName}[$cause]"

    public companion object {
        /**
         * Bound to the _handled field by name when the class is initialized.
         */
        @JvmField
        public val handledUpdater: AtomicIntegerFieldUpdater<CompletedExceptionally> =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
}
