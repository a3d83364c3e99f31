/*
 * Resumption state for requestUnsubscribeNotification: j records the delivered result, sets
 * label's sign bit, then re-calls requestUnsubscribeNotification with null and itself.
 */
package quatevio

import kotlin.coroutines.Continuation

class RequestUnsubscribeNotificationContinuation(
    val dataSource: NewsRemoteDataSource,
    completion: Continuation<Any?>
) : gd8(completion) {
    var result: Any? = null
    var label: Int = 0
    var saved: Any? = null

    override fun j(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return dataSource.requestUnsubscribeNotification(null, this)
    }
}
