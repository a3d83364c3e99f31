/*
 * Holds a set of boolean parsing flags, together with an optional parent and two fallback options.
 */
package quatevio

public class JvmFlagsOptions(
    val allowNulls: Boolean = true,
    val allowUnknown: Boolean = true,
    val allowPrerelease: Boolean = false,
    val skipBody: Boolean = false,
    val skipDefaults: Boolean = false,
    val parent: JvmFlagsOptions? = null,
    val verbose: Boolean = true,
    val fallback: JvmFlagsOptions? = parent,
    val secondaryFallback: JvmFlagsOptions? = parent,
    val strictMode: Boolean = false
) {
    companion object {
        val DEFAULT = JvmFlagsOptions()
        val STRICT = JvmFlagsOptions(strictMode = true)
        /**
         * LENIENT turns allowNulls and allowUnknown off, the opposite of their defaults, and takes
         * DEFAULT as its parent and therefore also as both fallbacks.
         */
        val LENIENT = JvmFlagsOptions(allowNulls = false, allowUnknown = false, parent = DEFAULT)
    }
}
