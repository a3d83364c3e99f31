package quatevio

/**
 * Renders a descriptor together with its mapped signature.
 */
object DescriptorStringifier : (DeclarationDescriptor) -> String {
    /**
     * Output is the short-name rendering, then " | ", then the mapped signature.
     */
    override fun invoke(descriptor: DeclarationDescriptor) =
        "${DescriptorRenderer.SHORT_NAMES_IN_TYPES.render(descriptor)} | ${
            SignatureMapper.mapSignature(descriptor).asString()
        }"
}
