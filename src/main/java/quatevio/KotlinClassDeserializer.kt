/*
 * Turns the serialized metadata in a class header into either a package-scope fragment or class
 * data. Both entry points follow the same path. First, readStrings checks the header kind against
 * an allowed set and picks the data array; the strings array must also be present. JvmProtoBufUtil
 * then parses them into a name resolver and a proto. Finally, the version requirement and
 * pre-release flag are computed and wrapped together with the parsed result. A parse failure is
 * rethrown when the metadata version is compatible and becomes null otherwise.
 */
package quatevio

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException

/**
 * Reads the metadata of Kotlin classes into package member scopes and class data.
 */
public class KotlinClassDeserializer {
    /**
     * Must be assigned before use. Three methods read its configuration and throw
     * NullPointerException when that configuration is null.
     */
    lateinit var components: DeserializationComponents

    public fun createPackageScope(descriptor: MemberScopeHolder, kotlinClass: KotlinClassSource): MemberScope? {
        // Returns null when the header has no data or when its kind is neither a file facade nor a
        // multifile class part.
        val bytes = readStrings(kotlinClass, FACADE_KINDS) ?: return null

        val header = (kotlinClass as ReflectedKotlinClass).classHeader
        val asList = header.strings ?: return null

        // The inner catch adds the file path to a protobuf error. The outer catch rethrows any
        // failure for a compatible metadata version and yields null for an incompatible one.
        val nameResolverAndProto: Pair<NameResolver, ProtoPackage>? = try {
            try {
                JvmProtoBufUtil.readPackageDataFrom(bytes, asList)
            } catch (e: InvalidProtocolBufferException) {
                throw IllegalStateException("Could not read data from " + kotlinClass.getFilePath(), e)
            }
        } catch (t: Throwable) {
            checkComponents()
            if (header.metadataVersion.isCompatible()) throw t
            null
        }

        if (nameResolverAndProto == null) return null

        // Each of these three calls reads components and throws if its configuration is null.
        val versionRequirement = readVersionRequirement(kotlinClass)
        val preReleaseInvalid = isPreReleaseInvalid(kotlinClass)
        checkPreRelease(kotlinClass)

        // The proto and resolver go into both the fragment and the metadata holder; the holder's
        // last argument is always false here.
        return DeserializedPackageFragment(
            descriptor, nameResolverAndProto.second, nameResolverAndProto.first, header.metadataVersion, KotlinClassMetadataHolder(
            kotlinClass,
            nameResolverAndProto.second, nameResolverAndProto.first, versionRequirement, preReleaseInvalid,
            false
        ), components, PackageClassNames)
    }

    /**
     * Returns false whenever the configuration check passes.
     */
    public fun checkComponents(): Boolean {
        if ((components.configuration as J2KChecker?) == null) {
            throw NullPointerException()
        }
        return false
    }

    public fun checkPreRelease(kotlinClass: KotlinClassSource): Boolean {
        if ((components.configuration as J2KChecker?) == null) {
            throw NullPointerException()
        }
        return false
    }

    /**
     * A requirement is produced only for an incompatible metadata version; it records that version
     * against CURRENT, with the file path and class id.
     */
    public fun readVersionRequirement(kotlinClass: KotlinClassSource): VersionRequirement<JvmMetadataVersion>? {
        checkComponents()
        return if ((kotlinClass as ReflectedKotlinClass).classHeader.metadataVersion.isCompatible()) {
            null
        } else VersionRequirement(kotlinClass.classHeader.metadataVersion, JvmMetadataVersion.CURRENT, kotlinClass.getFilePath(), kotlinClass.classId())
    }

    public fun isPreReleaseInvalid(kotlinClass: KotlinClassSource): Boolean {
        if ((components.configuration as J2KChecker?) == null) {
            throw NullPointerException()
        }
        val header = (kotlinClass as ReflectedKotlinClass).classHeader
        // True only when the flag bit with value 2 is set and the version equals 1.1.11. For
        // example, flags 3 at 1.1.11 give true, while flags 1 give false.
        return (header.flags and 2 != 0) && header.metadataVersion == COMPATIBLE_VERSION
    }

    public fun readMetadata(kotlinClass: KotlinClassSource): ClassData? {
        // Follows the same sequence as createPackageScope but accepts only the CLASS kind.
        val bytes = readStrings(kotlinClass, CLASS_KINDS) ?: return null

        val header = (kotlinClass as ReflectedKotlinClass).classHeader

        val asList = header.strings ?: return null

        val nameResolverAndProto: Pair<NameResolver, ProtoClass>? = try {
            try {
                JvmProtoBufUtil.readClassDataFrom(bytes, asList)
            } catch (e: InvalidProtocolBufferException) {
                throw IllegalStateException("Could not read data from " + kotlinClass.getFilePath(), e)
            }
        } catch (t: Throwable) {
            checkComponents()
            if (header.metadataVersion.isCompatible()) throw t
            null
        }

        if (nameResolverAndProto == null) return null

        val versionRequirement = readVersionRequirement(kotlinClass)
        val preReleaseInvalid = isPreReleaseInvalid(kotlinClass)
        checkPreRelease(kotlinClass)

        return ClassData(
            nameResolverAndProto.first,
            nameResolverAndProto.second,
            header.metadataVersion, KotlinClassSourceHolder(
            kotlinClass,
            versionRequirement, preReleaseInvalid,
            false)
        )
    }

    public fun readStrings(kotlinClass: KotlinClassSource, set: Set<KotlinClassKind>): Array<String>? {
        val header = (kotlinClass as ReflectedKotlinClass).classHeader
        // Prefers data and falls back to fallbackData only when data is null. For example, a
        // FILE_FACADE header checked against CLASS_KINDS returns null even when data is present.
        val bytes = header.data ?: header.fallbackData
        if (bytes != null && set.contains(header.kind)) {
            return bytes
        }
        return null
    }

    companion object {

        val CLASS_KINDS: Set<KotlinClassKind>
        val FACADE_KINDS: Set<KotlinClassKind>

        val MIN_SUPPORTED_VERSION = JvmMetadataVersion(1, 1, 2)
        val COMPATIBLE_VERSION = JvmMetadataVersion(1, 1, 11)
        val LATEST_VERSION = JvmMetadataVersion(1, 1, 13)

        /**
         * Fills the two kind sets that readStrings checks against.
         */
        init {
            CLASS_KINDS = setOf(KotlinClassKind.CLASS)
            FACADE_KINDS = setOf(KotlinClassKind.FILE_FACADE, KotlinClassKind.MULTIFILE_CLASS_PART)
        }
    }
}
