/*
 * Builds a set of top-level class ids from the numeric primitive types plus three extra names. It
 * also tests whether a class descriptor is a companion object whose outer class is in that set.
 */
package quatevio

abstract class NumericClassIds {
    companion object {
        @JvmField
        val NUMERIC_CLASS_IDS: LinkedHashSet<ClassId> =
            (PrimitiveType.NUMBER_TYPES
                .map(StringTypeProvider::primitiveFqName) +
                    StringTypeProvider.FQ_NAMES.firstExtraType.toSafe() +
                    StringTypeProvider.FQ_NAMES.secondExtraType.toSafe() +
                    StringTypeProvider.FQ_NAMES.thirdExtraType.toSafe())
                .mapTo(LinkedHashSet(), ClassId::topLevel)

        @JvmField
        val NONE: NumericClassIds? = null

        @JvmStatic
        fun isNumericClass(classDescriptor: ClassDescriptor): Boolean =
            when {
                // Non-companion classes are rejected at once; for companions, a missing class id
                // also yields false.
                !DescriptorChecks.isCompanionObject(classDescriptor) -> false

                else -> DescriptorUtils.classIdOf(classDescriptor)?.let { NUMERIC_CLASS_IDS.contains(it.outerClassId()) } ?: false
            }
    }
}
