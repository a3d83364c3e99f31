/*
 * Continuation that stores the resumed result, sets the top bit of label, and calls
 * NewsRemoteDataSource.requestUnfavoriteNews again with itself.
 */
package quatevio

class RequestUnfavoriteNewsContinuation(
    val dataSource: NewsRemoteDataSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var spilledValue: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The lower bits are kept; for example, label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return dataSource.requestUnfavoriteNews(null, this@RequestUnfavoriteNewsContinuation)
    }
}
