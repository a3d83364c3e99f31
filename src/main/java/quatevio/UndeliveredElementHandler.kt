/*
 * When invoked with a Throwable, passes element to handler through callUndeliveredElement and
 * reports any exception that comes back through handleCoroutineException with ctx.
 */
package quatevio

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class UndeliveredElementHandler(
    val handler: (Any?) -> Unit,
    val element: Any?,
    val ctx: CoroutineContext
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(cause: Throwable) {
        val ex = CoroutineExceptions.callUndeliveredElement(handler, element, null)
        if (ex != null) CoroutineExceptions.handleCoroutineException(ctx, ex)
    }
}
