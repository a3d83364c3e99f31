/*
 * get and put both lock one Mutex, so their map accesses don't overlap; get returns null for
 * missing keys.
 */
package quatevio

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SuspendCache<T, U> {
    val mutex = Mutex()
    val entries = mutableMapOf<T, U>()

    suspend fun get(key: T) =
        mutex.withLock {
            entries[key]
        }

    suspend fun put(
        key: T,
        value: U
    ) {
        mutex.withLock {
            entries[key] = value
        }
    }
}
