/*
 * Parses a length-delimited type-alias message from the bytes stored under the name, using the
 * environment's extension registry, and returns null if no bytes exist or nothing is parsed.
 * Annotations, name, tables and container come from the member deserializer's context. Type
 * parameters and both types are read through a child context scoped to the new descriptor.
 */
package quatevio

import java.io.ByteArrayInputStream
import kotlin.jvm.internal.Lambda

/* Reads a serialized type alias by name and builds its descriptor. */
class TypeAliasLoader(val context: DeserializationContext) : Lambda<DeserializedTypeAliasDescriptor?>(1), Function1<Name, DeserializedTypeAliasDescriptor?> {

    override operator fun invoke(name: Name): DeserializedTypeAliasDescriptor? {
        val bytes = context.bytesByName[name] ?: return null
        val inputStream = ByteArrayInputStream(bytes)
        val registry = context.environment.components.extensionRegistry
        val proto = ProtoTypeAlias.PARSER.parseDelimitedFrom(inputStream, registry) ?: return null
        val memberDeserializer = context.environment.memberDeserializer
        val annotationList = proto.annotationList
        val annotations: Annotations = Annotations.create(annotationList.map {
            memberDeserializer.annotationDeserializer.deserializeAnnotation(it, memberDeserializer.context.nameResolver)
        })
        val visibilityFlag = Flags.VISIBILITY.get(proto.flags)
        // The visibility flag is mapped by ordinal, and a null or unlisted flag falls back to
        // PRIVATE. For example, ordinal 3 gives PUBLIC and ordinal 4 gives PRIVATE_TO_THIS.
        val visibility = when (visibilityFlag?.ordinal) {
            0 -> Visibilities.INTERNAL
            1 -> Visibilities.PRIVATE
            2 -> Visibilities.PROTECTED
            3 -> Visibilities.PUBLIC
            4 -> Visibilities.PRIVATE_TO_THIS
            5 -> Visibilities.LOCAL
            else -> Visibilities.PRIVATE
        }
        val outer = memberDeserializer.context
        val deserializedTypeAliasDescriptor = DeserializedTypeAliasDescriptor(outer.components.storageManager, outer.containingDeclaration, annotations, outer.nameResolver.getName(proto.name), visibility, proto, outer.nameResolver, outer.typeTable, outer.versionRequirementTable, outer.containerSource)
        // The child context owns the alias's own type parameters, so the underlying and expanded
        // types below are read against them.
        val local = memberDeserializer.context.childContext(deserializedTypeAliasDescriptor, proto.typeParameterList)
        val typeParameters = local.typeDeserializer.ownTypeParameters
        val typeDeserializer = local.typeDeserializer
        val typeTable = memberDeserializer.context.typeTable
        // An inline underlying type is used first. Otherwise, the 8 bit of bitField marks that
        // underlyingTypeId points into the type table. With neither, loading fails with
        // IllegalStateException.
        val underlyingProto = if (proto.hasUnderlyingType()) {
            proto.underlyingType
        } else if ((proto.bitField and 8) == 8) {
            typeTable.get(proto.underlyingTypeId)
        } else {
            throw IllegalStateException("No underlyingType in ProtoBuf.TypeAlias")
        }
        val underlyingType = typeDeserializer.simpleType(underlyingProto, false)
        val expandedTypeDeserializer = local.typeDeserializer
        val expandedTypeTable = memberDeserializer.context.typeTable
        // The expanded type follows the same rule, with the 32 bit flagging expandedTypeId.
        val expandedProto = if (proto.hasExpandedType()) {
            proto.expandedType
        } else if ((proto.bitField and 32) == 32) {
            expandedTypeTable.get(proto.expandedTypeId)
        } else {
            throw IllegalStateException("No expandedType in ProtoBuf.TypeAlias")
        }
        val expandedType = expandedTypeDeserializer.simpleType(expandedProto, false)
        memberDeserializer.recordDescriptor(deserializedTypeAliasDescriptor)
        deserializedTypeAliasDescriptor.initialize(typeParameters, underlyingType, expandedType, Compatibility.COMPATIBLE)
        return deserializedTypeAliasDescriptor
    }
}
