/*
 * Suspends on CoroutineExceptions.emitAllImpl with two nulls and false, returning whatever that
 * call produces.
 */
package quatevio

suspend fun EmitAllContinuation(): Any? =
    CoroutineExceptions.emitAllImpl(null, null, false)
