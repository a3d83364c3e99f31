/*
 * Holds the resume state of a suspended call: the last result, a label and two further state
 * slots.
 */
package quatevio

import android.support.v4.media.session.MediaSessionCompat
import kotlin.coroutines.Continuation

class RoomTransactionContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0
    var transactionState: Any? = null
    var continuationState: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the highest bit of label while keeping its lower bits, then passes this
        // continuation to MediaSessionCompat.y.
        this.label = this.label or Int.MIN_VALUE
        return MediaSessionCompat.y(null, this)
    }
}
