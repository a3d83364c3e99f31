package quatevio

/** Suspending function that hands each value to [collector]. */
class EmitRefContinuation<T>(
    val collector: SuspendConsumer<T>
) : suspend (T) -> Unit {

    /**
     * Suspends until collector.accept returns. Its exceptions reach the caller.
     */
    override suspend fun invoke(value: T) {
        collector.accept(value)
    }
}
