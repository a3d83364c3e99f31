package quatevio

import timber.log.Timber

/**
 * Logs the error caught while retrying the call
 */
val retryCallErrorLogger: suspend Any?.(Throwable) -> Unit = { cause ->
    Timber.e(cause)
}
