package quatevio

/**
 * Factory class that makes instances of ThreadLocalRandomProvider
 */
public open class ThreadLocalRandomProviderFactory : RandomProviderFactory() {
    /**
     * Each call returns a new provider; nothing is cached.
     */
    override fun getInstance(): RandomProvider = ThreadLocalRandomProvider()
}
