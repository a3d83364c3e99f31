/*
 * Resumes the continuation l with Unit when invoked, whether or not a throwable arrives.
 */
package quatevio

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class r1a(
    @JvmField val l: Continuation<Unit>
) : b1a() {
    override fun invoke(throwable: Throwable?) {
        y(throwable)
    }

    override fun y(e: Throwable?) {
        l.resume(Unit)
    }
}
