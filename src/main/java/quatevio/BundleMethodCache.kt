/*
 * Shared holders: a one-element Bundle parameter-type array and a Method cache keyed by Labeled
 * navigation arguments.
 */
package quatevio

import android.os.Bundle
import java.lang.reflect.Method

object BundleMethodCache {
    @JvmField
    val bundleParameterTypes = arrayOf(Bundle::class.java)

    @JvmField
    val methodCache = MethodCache<Labeled<out NavArgs>, Method>()
}
