/*
 * Resolves a name in the owner's package to a class descriptor. It first looks for a compiled
 * Kotlin class, by the key's Java class if it carries one or else by the class id. A class-kind
 * header is deserialized through the shared class deserializer, and other header kinds give null.
 * When nothing usable is found, it falls back to a Java class and builds a lazy descriptor, which
 * is recorded in the resolver cache.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class ClassDescriptorResolver(
        val resolver: PackageScope,
        val module: JavaTypeContext) : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val key = p1 as NameKey
        val classId = ClassIdentifier(resolver.ownerDescriptor.fqName, key.name)
        // A payload on the key takes priority, so the id-based search only runs when no Java class
        // was supplied.
        val kotlinResult = when (val kC = key.payload) {
            null -> module.components.binaryFinder.findById(classId)
            else -> module.components.binaryFinder.findByJavaClass(kC)
        }
        val kotlinClass = kotlinResult?.binaryClass()
        val kotlinClassId = kotlinClass?.classId()
        // Nested and local classes are not top-level members of this package, so they resolve to
        // null here without reaching the Java fallback.
        if (kotlinClassId != null && (kotlinClassId.isNested() || kotlinClassId.isLocal)) {
            return null
        }

        val result: LookupResult = when {
            kotlinClass == null -> NotFoundResult
            // Only class-kind headers are deserialized; a header of any other kind becomes
            // SkippedResult and yields null without trying Java.
            kotlinClass.header.kind == HeaderKind.CLASS -> {
                val descriptorResolver = resolver.context.components.descriptorResolver
                val classData = descriptorResolver.readClassData(kotlinClass)
                val descriptor = when (classData) {
                    null -> null
                    else -> descriptorResolver.components.classDeserializer.classes.invoke(
                        ClassDataKey(kotlinClass.classId(), classData))
                }
                // Missing class data or a failed deserialization counts as not found, which lets
                // the Java fallback below run.
                if (descriptor != null) {
                    FoundResult(descriptor)
                } else {
                    NotFoundResult
                }
            }
            else -> SkippedResult
        }

        return when (result) {
            is FoundResult -> {
                result.descriptor
            }
            is SkippedResult -> {
                null
            }
            is NotFoundResult -> {
                // The key's own Java class is reused if present; otherwise the Java finder is
                // asked by the same class id.
                val javaClass = key.payload
                    ?: module.components.javaFinder.findClass(JavaClassRequest(classId, null))
                val fqName = javaClass?.fqName()
                // Only direct children of the owner package pass: with owner a.b, a class a.b.C is
                // accepted, while a.b.C.D has parent a.b.C and is rejected.
                if (fqName != null && !fqName.isRoot() && fqName.parent() == resolver.ownerDescriptor.fqName) {
                    val descriptor = LazyClassDescriptor(module,
                            resolver.ownerDescriptor, javaClass, null)
                    // The new descriptor is recorded before returning, so the resolver cache knows
                    // of it.
                    module.components.resolverCache.recordClass(descriptor)
                    descriptor
                } else {
                    null
                }
            }
        }
    }

}
