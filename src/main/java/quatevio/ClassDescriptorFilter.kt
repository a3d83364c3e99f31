/*
 * Accepts only FunctionDescriptors whose computed signature appears in
 * SignatureRegistry.signatures; other descriptors are rejected.
 */
package quatevio

object ClassDescriptorFilter : (Descriptor) -> Boolean {
    override fun invoke(descriptor: Descriptor): Boolean {
        return if (descriptor is FunctionDescriptor) {
            SignatureRegistry.signatures.contains(computeSignature(descriptor))
        } else {
            false
        }
    }
}
