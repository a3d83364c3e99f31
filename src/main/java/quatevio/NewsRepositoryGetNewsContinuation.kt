/*
 * Continuation state for the repository's filterFavorites suspend call: on resume it stores the
 * result, sets the top bit of label and calls filterFavorites again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NewsRepositoryGetNewsContinuation(
    val repository: FavoriteNewsPagingSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0
    var extra: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the lower bits, so label 2
        // becomes -2147483646.
        this.label = this.label or Int.MIN_VALUE
        return repository.filterFavorites(null, this)
    }
}
