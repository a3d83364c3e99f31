/*
 * Chains two type mappers. Annotations and top-level types pass through first, then second, and
 * projection takes the first non-null result. The raw and not-null flags are true when either
 * mapper says so.
 */
package quatevio

class CompositeTypeMapper(
    private val first: TypeMapper,
    private val second: TypeMapper,
) : TypeMapper() {
    override fun isRawType(): Boolean {
        return first.isRawType() || second.isRawType()
    }

    override fun isDefinitelyNotNull(): Boolean {
        return first.isDefinitelyNotNull() || second.isDefinitelyNotNull()
    }

    override fun filterAnnotations(annotations: AnnotationSet): AnnotationSet {
        return second.filterAnnotations(first.filterAnnotations(annotations))
    }

    override fun projectType(key: SimpleTypeBase): TypeDescriptor? {
        return first.projectType(key) ?: second.projectType(key)
    }

    /**
     * The combined mapper never allows flexible types, whatever its two parts report.
     */
    override fun isFlexibleAllowed(): Boolean {
        return false
    }

    override fun transformTopLevelType(
        topLevelType: SimpleTypeBase,
        position: TypePosition,
    ): SimpleTypeBase {
        return second.transformTopLevelType(
            first.transformTopLevelType(topLevelType, position),
            position
        )
    }
}
