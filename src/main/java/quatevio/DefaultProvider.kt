/*
 * Holds a shared DefaultProvider instance, created from DefaultProviderImpl.
 */
package quatevio

interface DefaultProvider {

    companion object {
        @JvmField
        val DEFAULT: DefaultProvider =
            DefaultProviderImpl()

    }
}
