/*
 * Holds resume state for UserRemoteDataSource.requestGetMe. On resumption it stores the result,
 * sets the label's sign bit and calls requestGetMe again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class RequestGetMeContinuation(
  private val `$owner`: UserRemoteDataSource,
  `$completion`: Continuation<Any?>?
) : ContinuationImpl(`$completion`) {
  public var result: Result<Any?>? = null

  public var label: Int = 0

  public var savedValue: Any? = null

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`
    this.label = this.label or Int.MIN_VALUE
    return this.`$owner`.requestGetMe(this)
  }
}
