/*
 * Does the same forwarding as MetadataPropertyLoader, but is typed as a Function2 with a nullable
 * PropertyDescriptor result, so it fits callers that expect a nullable descriptor. invoke still
 * returns loadProperty's non-null value, and the name, owner and signature are identical.
 */
package quatevio

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object MetadataPropertyLoaderAlt : FunctionReference(2),
    Function2<MemberDeserializer, ProtoBufProperty, PropertyDescriptor?> {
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
