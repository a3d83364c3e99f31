package quatevio

/**
 * A callback that does nothing and always reports a count of zero.
 */
object NoOpCallback : CompletionCallback {
    /**
     * Completion needs no action here.
     */
    override fun onComplete() {}
    /**
     * Zero whatever happened, since nothing is tracked.
     */
    override fun getCount(): Int = 0
}
