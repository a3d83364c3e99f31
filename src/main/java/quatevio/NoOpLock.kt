package quatevio

/**
 * A Lockable whose lock and unlock do nothing, so it never blocks a caller.
 */
object NoOpLock : Lockable {

    override fun lock() {}
    override fun unlock() {}
}
