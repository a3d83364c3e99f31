/*
 * On resumption, stores the incoming result value and sets the sign bit of label, then calls
 * getMeFromDatabase again with this same object. That object carries result and label between
 * calls. The suppressions allow the internal Result.value to be read directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [UserRepository.getMeFromDatabase].
 */
class GetMeFromDatabaseContinuation(
    private val repository: UserRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? =null
    var label:Int =0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result=result.value
        // marks the call as a resumption
        label = label or Integer.MIN_VALUE
        return repository.getMeFromDatabase(this)
    }
}
