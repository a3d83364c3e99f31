/*
 * Function that creates a new PlaceholderHolder on every call.
 */
package quatevio

object ProviderFactory : Function0<PlaceholderHolder> {
    override fun invoke() = PlaceholderHolder()
}
