/*
 * Continuation that, on resume, ignores the incoming result and calls requestVoteForAnswer again
 * with null, zero and itself. It returns that call's value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RequestVoteForAnswerContinuation(val dataSource: ApiClient, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return dataSource.requestVoteForAnswer(null, 0, this)
    }
}
