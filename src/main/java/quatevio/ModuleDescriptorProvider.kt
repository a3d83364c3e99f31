/*
 * Refines the module with the given provider and returns the refined module's member scope.
 */
package quatevio

internal class ModuleDescriptorProvider(val moduleDescriptor: ModuleResolver) : (MemberScopeProvider) -> Any? {
    override fun invoke(kotlinTypeRefiner: MemberScopeProvider): Any? {
        val module = moduleDescriptor.refine(kotlinTypeRefiner)
        return module.memberScope()
    }
}
