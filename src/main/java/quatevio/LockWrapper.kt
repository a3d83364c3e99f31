/*
 * Adapts a java.util.concurrent Lock to Lockable, with each instance getting its own ReentrantLock
 * by default.
 */
package quatevio

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(private val lock: Lock = ReentrantLock()) : Lockable {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
