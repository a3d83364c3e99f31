/*
 * A zero-argument function that builds a new OwnedInstance bound to owner on each call.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class InstanceFactory(val owner: InstanceOwner) : Lambda<OwnedInstance>(0), () -> OwnedInstance {
    override fun invoke(): OwnedInstance = OwnedInstance(owner)
}
