/*
 * Holds the resume state of a suspended fetchArchetype call. On resumption it stores the result,
 * sets the sign bit of label, then calls fetchArchetype again with null arguments and itself as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ArchetypeRequestContinuation(private val dataSource: ArchetypeInteractor,completion: Continuation<Any?>) :
    ContinuationImpl(completion) {
    var owner: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label.or(Int.MIN_VALUE)
        return dataSource.fetchArchetype(null,null,this)
    }
}
