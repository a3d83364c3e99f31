/*
 * Loads the owner's host first, then returns its lazy provider's result for the owner's key.
 */
package quatevio

class LazyProviderInvoker(private val owner: ProviderOwner) : () -> Any? {
    override fun invoke(): Any? {
        val host = owner.host
        host.ensureLoaded()
        return host.lazyProvider.value.provide(owner.key)
    }
}
