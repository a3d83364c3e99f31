/*
 * One-argument function that hands each DescriptorModality to OwnerForwarder.forward, together
 * with the stored owner.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class ForwardToOwnerLambda(val owner: OwnerForwarder) : Lambda<Any?>(1), UnaryFunction<DescriptorModality, Any?> {
    override fun invoke(modality: DescriptorModality): Any? {
        return OwnerForwarder.forward(owner, modality)
    }
}
