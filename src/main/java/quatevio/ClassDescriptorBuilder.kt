package quatevio

class ClassDescriptorBuilder(val containsLambda: EntryRegistry, val className: String) {


    /**
     * Builds a method entry with [block] and stores it under the owner's name and the method's JVM descriptor.
     */
    fun defineMethod(name: String, block: RuleBuilder.() -> Unit) {
        val entries = containsLambda.entries
        val builder = RuleBuilder(this, name).apply(block)
        val internalName = builder.classBuilder.className
        val parameterTypes = builder.parameters.map { it.first }
        // One-character return types stay as they are; longer names are wrapped, so a/B becomes
        // La/B;.
        val returnType = builder.returnType.first
        // descriptor format
        val jvmDescriptor = builder.descriptor + "(" + parameterTypes.joinToString("") { it.asClassDescriptor() } +
                ")" + (if (returnType.length > 1) "L$returnType;" else returnType)
        // The key is the owner name, a dot, then the full descriptor.
        entries[internalName + "." + jvmDescriptor] = MethodInfo(
            builder.returnType.second,
            builder.parameters.map { it.second })
    }
}
