/*
 * Function object that returns the scope it is given unchanged.
 */
package quatevio

import kotlin.jvm.internal.Lambda

object IdentityScopeLambda : Lambda<Scope>(1), (Scope) -> Scope {
    override fun invoke(scope: Scope): Scope = scope
}
