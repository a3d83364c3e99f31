/*
 * Runs the callable on the caller's thread and returns its result; nothing in it suspends.
 */
package quatevio

import java.util.concurrent.Callable

suspend fun <R> executeCallable(callable: Callable<R>): R = callable.call()
