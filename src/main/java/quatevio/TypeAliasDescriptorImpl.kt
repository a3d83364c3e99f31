/*
 * Type constructor standing for a type alias: the alias descriptor is its declaration, supertypes
 * come from the constructor of descriptor.l0(), and toString prints [typealias name].
 */
package quatevio

internal class TypeAliasDescriptorImpl(val descriptor: TypeAliasDescriptor) : TypeConstructor {

    override fun getDeclarationDescriptor(): ClassifierDescriptor {
        return descriptor
    }

    override fun getSupertypes(): Collection<SimpleTypeBase> {
        return descriptor.l0().getConstructor().getSupertypes()
    }

    override fun getParameters(): List<TypeParameterDescriptor> {
        // Throws ClassCastException unless the descriptor is a TypeAliasDescriptorBase.
        return (descriptor as TypeAliasDescriptorBase).typeConstructorParameters
    }

    override fun i(): StringTypeProvider {
        return kj9.g(descriptor)
    }

    override fun a(): Boolean {
        return true
    }

    override fun toString(): String {
        return "[typealias " + descriptor.getName().b() + ']'
    }
}
