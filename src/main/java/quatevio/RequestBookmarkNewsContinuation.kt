/*
 * Resumption state for requestBookmarkNews: j stores the delivered result, sets label's sign bit,
 * then calls requestBookmarkNews again with null and itself.
 */
package quatevio

import kotlin.coroutines.Continuation

class RequestBookmarkNewsContinuation(
    val dataSource: NewsRemoteDataSource,
    completion: Continuation<Any?>
) : gd8(completion) {
    var result: Any? = null
    var label: Int = 0
    var saved: Any? = null

    override fun j(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return dataSource.requestBookmarkNews(null, this)
    }
}
