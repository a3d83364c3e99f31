/*
 * Declares four lookups that each take a DeclarationScope and return collections found in it; the
 * constructor lookup also takes a DescriptorModality.
 */
package quatevio

internal interface DeclarationProvider {
    fun getFunctions(descriptor: DeclarationScope): Collection<SimpleTypeBase>
    fun getProperties(descriptor: DeclarationScope): Collection<DescriptorModality>
    fun getClassifiers(descriptor: DeclarationScope): Collection<Classifier>
    fun getConstructors(
        singular: DescriptorModality,
        descriptor: DeclarationScope,
    ): Collection<ClassConstructor>
}
