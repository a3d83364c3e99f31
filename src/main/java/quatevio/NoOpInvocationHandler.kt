/*
 * Proxy handler that ignores the method and arguments and returns Unit for every call.
 */
package quatevio

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any {
        return Unit
    }
}
