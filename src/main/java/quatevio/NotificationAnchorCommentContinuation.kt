/*
 * Resumption state for requestGetAnchorCommentPagination. invokeSuspend stores the delivered
 * result, sets the sign bit of label, and calls the data source again with null and this object.
 */
package quatevio

class NotificationAnchorCommentContinuation(val dataSource: NotificationRemoteDataSource, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0

    var pendingValue: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return this.dataSource.requestGetAnchorCommentPagination(null, this)
    }
}
