/*
 * Bundles a class proto with its name resolver, metadata version and source element.
 */
package quatevio

data class ClassData constructor(
    @JvmField val nameResolver: NameResolver,
    @JvmField val classProto: ClassProto,
    @JvmField val metadataVersion: VersionNumber,
    @JvmField val sourceElement: SourceElement
)
