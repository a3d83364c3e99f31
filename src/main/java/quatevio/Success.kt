/*
 * Carries a non-null value of type T and extends nx8.
 */
package quatevio

class Success<out T : Any>(val value: T) : nx8()
