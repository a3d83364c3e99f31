/*
 * A singleton predicate that returns true only when its argument is null.
 */
package quatevio

import kotlin.jvm.internal.Lambda

object NullCheckPredicate : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override operator fun invoke(obj: Any?): Boolean {
        return obj == null
    }
}
