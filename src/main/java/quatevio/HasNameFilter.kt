/*
 * Accepts descriptors StringTypeProvider deems built-in; only those are then checked with
 * SignatureRegistry.lookup.
 */
package quatevio

object HasNameFilter : (Descriptor) -> Boolean {
    override fun invoke(descriptor: Descriptor): Boolean {
        return StringTypeProvider.isBuiltIn(descriptor) && SignatureRegistry.lookup(descriptor) != null
    }
}
