package quatevio

/**
 * Logs the error caught while retrying the call
 */
val retryCallErrorLogger: suspend Any?.(Throwable) -> Unit = { cause ->
    zta.d.g(cause)
}
