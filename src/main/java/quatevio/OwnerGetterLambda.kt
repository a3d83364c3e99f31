/*
 * No-argument function that returns whatever owner.compute() produces.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class OwnerGetterLambda(val owner: OwnerHolder) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return owner.compute()
    }
}
