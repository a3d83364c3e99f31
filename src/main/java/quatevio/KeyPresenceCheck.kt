/*
 * A predicate that ignores its argument and reports whether uw8.c contains the value ej6.p0
 * returns for the key.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class KeyPresenceCheck(val key: eu8) :
    Lambda<Boolean>(1), Function1<io8, Boolean> {
    override fun invoke(it: io8): Boolean {
        return uw8.c.containsKey(ej6.p0(key))
    }
}
