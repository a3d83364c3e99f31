/*
 * A consumer whose consume takes a Continuation, so handling each value may suspend.
 */
package quatevio

import kotlin.coroutines.Continuation

interface SuspendConsumer<T> {
    fun consume(value: T, continuation: Continuation<in Unit>): Any?
}
