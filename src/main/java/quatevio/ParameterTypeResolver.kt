/*
 * For a given owner, returns the type of its value parameter at the captured descriptor's index.
 * Casting fails if the descriptor is not an IndexedParameter.
 */
package quatevio

import kotlin.jvm.internal.Lambda

internal class ParameterTypeResolver(
    private val `$this_takeIf`: CopyableDescriptor
) : Lambda<SimpleTypeBase>(1), Function1<DescriptorOwner, SimpleTypeBase> {
    override fun invoke(g: DescriptorOwner): SimpleTypeBase =
        (g.valueParameters[(`$this_takeIf` as IndexedParameter).index] as ValueParameterDescriptor).type
}
