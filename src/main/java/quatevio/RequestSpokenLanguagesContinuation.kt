/*
 * Continuation that stores the resumed result, sets the top bit of label, and calls
 * SpokenLanguageRemoteDataSource.requestSpokenLanguages again with itself.
 */
package quatevio

class RequestSpokenLanguagesContinuation(
    val dataSource: SpokenLanguageRemoteDataSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var spilledValue: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The lower bits are kept; for example, label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return dataSource.requestSpokenLanguages(null, this@RequestSpokenLanguagesContinuation)
    }
}
