/*
 * Prefixes a string, so "abc" becomes "(raw) abc"; a single shared instance is kept in the
 * companion.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class RawPrefixFunction : Lambda<String>(1), UnaryFunction<String, String> {
    override fun invoke(s: String): String {
        return "(raw) " + s
    }

    companion object {
        val instance = RawPrefixFunction()
    }
}
