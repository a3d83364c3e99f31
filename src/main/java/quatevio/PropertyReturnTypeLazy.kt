/*
 * Lazily loads a deserialized property's default constant value through the constant loader. The
 * owner's containing declaration must convert to a non-null proto container.
 */
package quatevio

class PropertyReturnTypeLazy(
    @JvmField val owner: MemberDeserializer,
    @JvmField val proto: PropertyProto,
    @JvmField val property: DeserializedProperty
) : () -> ConstantValue? {

    override operator fun invoke(): ConstantValue? {
        val container = owner.asProtoContainer(owner.context.containingDeclaration)!!
        return owner.context.components.constantLoader.loadPropertyDefaultValue(
            container,
            proto,
            property.returnType
        ) as ConstantValue?
    }
}
