/*
 * Implements a two-argument suspend lambda whose body only rethrows a failed result and otherwise
 * returns Unit. invoke ignores its first argument, creates a fresh instance bound to the
 * continuation passed second, and runs that body at once with a successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

internal class LaunchRequestContinuation2(completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = p2 as Continuation<*>
        return (create(p1, completion) as LaunchRequestContinuation2).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LaunchRequestContinuation2(completion as Continuation<Any?>) as Continuation<Unit>
    }

}
