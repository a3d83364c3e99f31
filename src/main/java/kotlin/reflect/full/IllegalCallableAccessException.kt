/*
 * Exception that wraps an IllegalAccessException as its cause.
 */
package kotlin.reflect.full

class IllegalCallableAccessException(cause: IllegalAccessException) : Exception(cause)
