/*
 * Singleton resolver that returns the supertypes of a class's type constructor and never resolves
 * a classifier.
 */
package quatevio

object SupertypesLoader : SupertypesResolver() {
    override fun provideMembers(classDescriptor: ClassDescriptor): Collection<SimpleTypeBase> {
        return classDescriptor.typeConstructor.supertypes
    }

    override fun provideClassifier(descriptor: ContainerSource): ClassifierDescriptor? = null
}
