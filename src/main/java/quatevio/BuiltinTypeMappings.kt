/*
 * Holds lookup tables built from every BuiltinEnumMapping entry: a set of their names, a set of
 * their wrapper class names, and two maps between each class id and its mapped id. Properties and
 * the init block run in textual order, so both maps exist before init fills them.
 */
package quatevio

import java.util.HashMap
import java.util.LinkedHashSet

object BuiltinTypeMappings {
    @JvmField
    val primitiveFqNames: Set<DescriptorModality> = BuiltinEnumMapping.values().map { e -> e.fqName }.toSet()

    @JvmField
    val classIdToMapped: HashMap<ClassId, ClassId> = HashMap()
    @JvmField
    val mappedToClassId: HashMap<ClassId, ClassId> = HashMap()

    @JvmStatic
    fun isBuiltinTypeAlias(type: KotlinType): Boolean {
        if (TypeUtils.noExpectedType(type)) return false
        val descriptor = type.constructor.declarationDescriptor
        val containingDeclaration = descriptor?.containingDeclaration
        // True only when the type's declared name is among the primitive names and its container
        // is a package fragment whose package is the builtins package.
        return primitiveFqNames.contains(descriptor?.name) && (containingDeclaration is PackageFragmentDescriptor)
                && ((containingDeclaration as PackageFragmentDescriptorImpl).fqName == BuiltIns.builtInsPackageName)
    }

    @JvmField
    val wrapperFqNames: Set<DescriptorModality> = BuiltinEnumMapping.values().mapTo(LinkedHashSet()) { e -> e.classId.asSingleFqName() }

    /**
     * A later entry with a key already present overwrites the earlier value, so each map keeps one
     * value per key.
     */
    init {
        for (builtinEnumMapping in BuiltinEnumMapping.values()) {
            classIdToMapped[builtinEnumMapping.classId] = builtinEnumMapping.mappedName
            mappedToClassId[builtinEnumMapping.mappedName] = builtinEnumMapping.classId
        }
    }
}
