/*
 * A callable reference that passes a (MemberDeserializer, ProtoBufProperty) pair to
 * MemberDeserializer.loadProperty and returns its PropertyDescriptor. The name, owner and JVM
 * signature overrides make reflection report this object as loadProperty on MemberDeserializer,
 * with arity 2.
 */
package quatevio

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object MetadataPropertyLoader : FunctionReference(2),
    Function2<MemberDeserializer, ProtoBufProperty, PropertyDescriptor> {
    override operator fun invoke(
        memberDeserializer: MemberDeserializer,
        property: ProtoBufProperty
    ): PropertyDescriptor {
        return memberDeserializer.loadProperty(property)
    }

    override val name: String
        get() = "loadProperty"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    }

    override fun getSignature(): String {
        return "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;"
    }
}
