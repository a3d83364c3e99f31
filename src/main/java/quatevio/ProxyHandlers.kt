package quatevio

import java.lang.reflect.InvocationHandler

/**
 * Holds the shared default invocation handler.
 */
object ProxyHandlers {
    /**
     * One shared handler instance, so every proxy using it behaves alike.
     */
    val DEFAULT_HANDLER: InvocationHandler = DefaultInvocationHandler.instance
}
