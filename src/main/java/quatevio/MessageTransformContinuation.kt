/*
 * Continuation for Message3.uploadMedia whose fields keep loop values, the list position and
 * counters across suspensions. Resuming sets the sign bit of labelState and calls uploadMedia
 * again, passing null for every argument and this object.
 */
package quatevio

class MessageTransformContinuation(val owner: Message3, completion: Continuation<*>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var labelState: Int = 0
    var message: Any? = null
    var oldMessage: Any? = null
    var list: Any? = null
    var index: Any? = null
    var item: Any? = null
    var translation: Any? = null
    var language: Any? = null
    var transformed: Any? = null
    var current: Any? = null
    var total: Int = 0
    var processed: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        labelState = labelState or Integer.MIN_VALUE
        return owner.uploadMedia(null, null, null, null, null, null, this)
    }
}
