/*
 * A deferred value whose invoke returns ej6.k0 applied to the owner's source.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class ClassDescriptorLazyValue(val owner: DescriptorHolder) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return ej6.k0(owner.source)
    }

}
