/*
 * Delegates class resolution to a resolver that must be assigned before the first call, or the
 * lateinit access throws.
 */
package quatevio

class ClassResolverHolder {
    lateinit var resolver: JavaClassDescriptorResolver

    fun resolveClass(javaClass: JavaClassElement): ResolvedClassDescriptor {
        return this.resolver.resolveClass(javaClass)
    }
}
