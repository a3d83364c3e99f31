/*
 * A failed call's result, carrying its status code and the exception raised.
 */
package quatevio

internal data class ApiErrorResult(val code: Int, val error: Exception) : DefaultsBase<Nothing>()
