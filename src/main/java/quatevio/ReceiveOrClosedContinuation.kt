/*
 * Calls g on the given channel and wraps what it returns in a ReceiveResult.
 */
package quatevio

suspend fun ReceiveOrClosedContinuation(channel: h2a): Any =
    ReceiveResult(channel.g())
