/*
 * Callback that receives a nullable result and a nullable error together.
 */
package quatevio

internal interface ResultCallback<T> {
    fun onResult(value: T?, throwable: Throwable?)
}
