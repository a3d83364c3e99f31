/*
 * Adds canHandle, which reports whether a given Throwable is accepted, to e0a.
 */
package quatevio

interface ErrorHandler : e0a {
    fun canHandle(error: Throwable): Boolean
}
