/*
 * Drives requestPostSchool across suspensions. Each resume stores the incoming value, flags label
 * and calls requestPostSchool again with this same object. The outer completion is resumed only
 * once that call stops suspending.
 */
package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Saved state of [SchoolRemoteDataSource.requestPostSchool] between suspensions. */
internal class SchoolPostContinuation(
    val repository: SchoolRemoteDataSource,
    private val completion: Continuation<Any?>
) : Continuation<Any?> {

    /**
     * The value or exception delivered by the latest resume, read back inside requestPostSchool.
     */
    var result: Any? = null
    /**
     * The resume point inside requestPostSchool, with the sign bit set on re-entry.
     */
    var label = 0

    var school: Any? = null

    override val context: CoroutineContext
        get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.getOrThrow())
            // When suspended again, a later resume returns here, and completion is not notified
            // yet.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            // A failed incoming result throws from getOrThrow and is passed on to completion as a
            // failure.
            Result.failure<Any?>(e)
        }
        completion.resumeWith(outcome)
    }

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // the sign bit tells requestPostSchool that it is being resumed
        label = label or Int.MIN_VALUE
        return repository.requestPostSchool(null, this)
    }
}
