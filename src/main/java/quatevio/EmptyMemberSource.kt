/*
 * Each lookup ignores its arguments and returns an empty list. Callers can use this object
 * wherever no extra functions, properties, classifiers or constructors should be supplied.
 */
package quatevio

/**
 * Declaration provider that contributes nothing for any class.
 */
object EmptyMemberSource : DeclarationProvider {
    override fun getFunctions(classDescriptor: ClassDescriptor) = listOf<SimpleTypeBase>()
    override fun getProperties(classDescriptor: ClassDescriptor) = listOf<DescriptorModality>()
    override fun getClassifiers(classDescriptor: ClassDescriptor) = listOf<ClassifierDescriptor>()
    override fun getConstructors(name: DescriptorModality, classDescriptor: ClassDescriptor) = listOf<ConstructorDescriptor>()
}
