/*
 * Three levels with string values; isWarn holds only for WARN.
 */
package quatevio

internal enum class ViolationPolicy(val value: String) {
    IGNORE("ignore"),
    WARN("warn"),
    STRICT("strict");

    fun isWarn(): Boolean {
        return this == WARN
    }
}
