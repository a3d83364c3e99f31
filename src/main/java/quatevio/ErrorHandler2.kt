/*
 * Abstract handler that is both a marker type and a Throwable consumer, with an abstract onError
 * that accepts a nullable error.
 */
package quatevio

abstract class ErrorHandler2 : MarkerInterface2, (Throwable) -> Unit {
    abstract fun onError(e: Throwable?)
}
