/*
 * Continuation object for ApiClient.requestGetNewsCategories. When resumed, it stores the result,
 * sets the top bit of label, and calls that method again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class NewsCategoriesRequestState internal constructor(private val dataSource: ApiClient, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var response: Any? = null
    var result: Any? = null
        internal set
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return dataSource.requestGetNewsCategories(this)
    }
}
