package quatevio

internal data class ApiErrorResult<T>(val code: Int, val error: Exception) : DefaultsBase<T>()
