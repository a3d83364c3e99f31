/*
 * A singleton no-op handle: perform does nothing and canHandle returns false for every error.
 */
package quatevio

internal object NonDisposableHandle : Action, ErrorHandler {
    override fun perform() {}
    override fun canHandle(error: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
