/*
 * Resumption state for requestCounters. invokeSuspend records the result, sets the sign bit of
 * label and calls the data source again with this continuation.
 */
package quatevio

class UserCountersContinuation(val dataSource: UserRemoteDataSource, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0

    var pendingValue: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return this.dataSource.requestCounters(this)
    }
}
