/*
 * Declares lookups for a classifier by container source and for a class's constructors.
 */
package quatevio

internal abstract class MemberScopeProvider {
    abstract fun findClassifier(id: ContainerSource): ClassifierDescriptor?

    abstract fun getConstructors(classOwner: ClassDescriptor): Collection<SimpleTypeBase>

}
