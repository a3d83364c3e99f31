/*
 * Resolves the holder's key through its provider each time it is invoked.
 */
package quatevio

class ValueProviderLambda(
    private val holder: ProviderHolder
) : Function0<Any?> {
    override fun invoke(): Any? {
        return holder.provider.resolve(holder.key)
    }
}
