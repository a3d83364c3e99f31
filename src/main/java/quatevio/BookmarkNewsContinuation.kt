/*
 * Holds the state of a suspended bookmarkNews call in NewsRepository: result, label and pending
 * are kept here between suspensions, and resuming re-enters bookmarkNews with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    sourceFile = "NewsRepository.kt",
    lineNumbers = [ 165, 166 ],
    methodName = "bookmarkNews",
    className = "com.orange.quatevio.data.repository.NewsRepository"
)
class BookmarkNewsContinuation(
    val repository: NewsRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    
    var result: Result<Any?> = Result.success(null)
    
    var label: Int = 0
    
    var pending: Any? = null
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label and keeps its lower bits, then calls bookmarkNews again with a
        // null first argument and this continuation.
        this.label = this.label or Int.MIN_VALUE
        return repository.bookmarkNews(null, this)
    }

}
