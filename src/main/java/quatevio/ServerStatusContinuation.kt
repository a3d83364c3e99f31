/*
 * Resumption state for requestServerStatus. invokeSuspend saves the result, sets the sign bit of
 * label and re-enters the data source with this object.
 */
package quatevio

class ServerStatusContinuation(val dataSource: ServerStatusRemoteDataSource, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return this.dataSource.requestServerStatus(this)
    }
}
