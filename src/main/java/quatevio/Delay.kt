/*
 * Contract to resume a continuation with Unit after a given number of milliseconds.
 */
package quatevio

internal interface Delay {
    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: TypedContinuation<in Unit>)
}
