/*
 * Holds the suspended state of PasswordRemoteDataSource.requestReceiveAuthPassword. When resumed,
 * it stores the result, sets the sign bit of label and calls that method again with only itself
 * passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RequestReceiveAuthPasswordContinuation(
  val dataSource: PasswordRemoteDataSource,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var state: kotlin.Any? = null

  var label: Int = 0

  var result: kotlin.Any? = null

  override fun invokeSuspend(`$result`: Result<kotlin.Any?>): kotlin.Any? {
    result = `$result`
    label = label or Int.MIN_VALUE
    return dataSource.requestReceiveAuthPassword(null, null, this)
  }
}
