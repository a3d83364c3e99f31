/*
 * Singleton function that, applied to a builder, calls its n with ff9.a.
 */
package quatevio

import kotlin.jvm.internal.Lambda

object ObjectStateHolder : Lambda<Unit>(1), Function1<gg9, Unit> {
    override fun invoke(builder: gg9) {
        builder.n(ff9.a)
    }
}
