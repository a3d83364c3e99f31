/*
 * Holds resume state for NewsRemoteDataSource.requestPutNewsComment. On resumption it stores the
 * result, sets the label's sign bit and re-enters the method with null arguments, false and itself
 * as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RequestPutNewsCommentContinuation(
    private val `$owner`: NewsRemoteDataSource,
    `$completion`: Continuation<Any?>?
) : ContinuationImpl(`$completion`) {
  var result: Result<Any?>? = null

  var label: Int = 0

  var savedValue: Any? = null

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`
    this.label = this.label or Int.MIN_VALUE
    return this.`$owner`.requestPutNewsComment(null, null, null, false, this)
  }
}
