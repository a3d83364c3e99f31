/*
 * Lock and unlock contract whose companion exposes Singleton.INSTANCE as the default.
 */
package quatevio

interface Lockable {
    fun lock()
    fun unlock()

    companion object {
        val DEFAULT = Singleton.INSTANCE
    }
}
