/*
 * Suspend lambda that sends an email and password through UserRemoteDataSource.sendPassword.
 * invoke builds a fresh copy bound to the given completion and runs its first step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SendPasswordContinuation2(
    val dataSource: UserRemoteDataSource,
    val email: String,
    val password: String,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), UnaryFunction<Continuation<Any?>, Any?> {
    override fun invoke(completion: Continuation<Any?>): Any? {
        return SendPasswordContinuation2(dataSource, email, password, completion).invokeSuspend(Result.success(Unit))
    }

    /**
     * 0 before the call starts and 1 once sendPassword has been called. A later invokeSuspend then
     * returns the resumed value or rethrows its failure.
     */
    private var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) return result.getOrThrow()
        label = 1
        return dataSource.sendPassword(email, password, this)
    }
}
