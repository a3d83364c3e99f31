/*
 * Suspend lambda that fetches one style by styleId from StyleRemoteDataSource. invoke makes a
 * fresh copy for the given completion and runs its first step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class StyleDetailContinuation(val dataSource: StyleRemoteDataSource, val styleId: String, completion: Continuation<Any?>?) :
    SuspendLambda(1, completion), UnaryFunction<Continuation<Any?>, Any?> {
    override fun invoke(completion: Continuation<Any?>): Any? {
        return StyleDetailContinuation(dataSource, styleId, completion).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label == 0) {
            // Rethrows a failure passed in before getStyle has started.
            result.getOrThrow()
            label = 1
            return dataSource.getStyle(styleId, this)
        }
        // Later resumes return getStyle's result or rethrow its failure.
        return result.getOrThrow()
    }

    private var label = 0
}
