package quatevio

/**
 * Keeps the non-null value of the two; yields null when both are non-null and differ.
 */
object NullableEqualityMerge : (Any?, Any?) -> Any? {
    /**
     * For example, (1, null) gives 1, (1, 1) gives 1, and (1, 2) gives null.
     */
    override fun invoke(v1: Any?, v2: Any?): Any? = when {
        v1 != null && v2 != null && v1 != v2 -> null
        v1 != null -> v1
        else -> v2
    }
}
