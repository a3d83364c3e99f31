/*
 * Groups main, computation and io dispatchers, defaulting to Dispatchers.Main, Default and IO;
 * callers may pass others.
 */
package quatevio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class CoroutineDispatchers(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val computation: CoroutineDispatcher = Dispatchers.Default,
    val io: CoroutineDispatcher = Dispatchers.IO
)
