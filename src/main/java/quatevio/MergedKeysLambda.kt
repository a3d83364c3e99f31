/*
 * Returns, when invoked, the resolver's map keys merged with its getKeys() result.
 */
package quatevio

class MergedKeysLambda(
    private val resolver: KeySetResolver
) : Function0<Any?> {
    override fun invoke(): Any? {
        return CollectionUtils.mergeKeys(resolver.map.keys, resolver.getKeys())
    }
}
