/*
 * Abstract xr9 that builds supertypes at construction from a storageManager that must be an ip9,
 * or the cast throws; d() reads it through invoke().
 */
package quatevio

internal abstract class LazyPackageFragment(
    storageManager: op9,
) : xr9 {

    val supertypes: kp9<aq9>

    init {
        val lockBasedStorageManager = storageManager as ip9
        supertypes = uo9(lockBasedStorageManager, lockBasedStorageManager, bq9(this), cq9.h, dq9(this))
    }

    @Suppress("UNCHECKED_CAST")
    override fun d(): List<br9> = supertypes.invoke().a as List<br9>

    abstract fun e(): Collection<br9>

    abstract fun f(): br9

    abstract fun g(): Marker4
}
