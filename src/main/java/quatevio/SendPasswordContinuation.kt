/*
 * Holds the suspended state of requestSendPassword on a UserRemoteDataSource. When resumed, it
 * saves the result and calls requestSendPassword again with null arguments and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class SendPasswordContinuation(
    public val dataSource: UserRemoteDataSource,
    completion: Continuation<kotlin.Any?>?
): ContinuationImpl(completion) {
    public var state: kotlin.Any? = null

    public var label: kotlin.Int = 0

    public var result: kotlin.Any? = null

    override fun invokeSuspend(`$result`: Result<kotlin.Any?>): kotlin.Any? {
        result = `$result`
        // Sets the sign bit of label and leaves the lower bits as they were.
        label = (label) or (kotlin.Int.MIN_VALUE)
        return dataSource.requestSendPassword(null, null, this)
    }

}
