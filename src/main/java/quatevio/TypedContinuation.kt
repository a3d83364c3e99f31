/*
 * Subtype of Continuation that adds no members of its own.
 */
package quatevio

import kotlin.coroutines.Continuation

interface TypedContinuation<in T> : Continuation<T>
