/*
 * Holds the state for resuming makeErrorNotificationAndFail. j stores the resumed value in
 * resultCode, sets label's top bit while keeping its lower bits, and calls the method again with
 * null, 0 and this continuation.
 */
package quatevio

@id8(
    c = "com.orange.quatevio.worker.UploadNotification",
    f = "UploadNotification.kt",
    l = [188],
    m = "makeErrorNotificationAndFail"
)
class UploadFailContinuation(val notifier: UploadNotification, completion: rc8<Any?>?) : gd8(completion) {

    var resultCode: Any? = null
    var label = 0

    override fun j(obj: Any?): Any? {
        this.resultCode = obj
        this.label = this.label or Int.MIN_VALUE
        return notifier.makeErrorNotificationAndFail(null, 0, this)
    }
}
