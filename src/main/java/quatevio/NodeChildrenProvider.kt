/*
 * Children of a descriptor are the originals of its overridden descriptors; input that is not
 * DescriptorWithOverridden throws ClassCastException.
 */
package quatevio

object NodeChildrenProvider : ChildrenProvider{
	    override fun children(current: CopyableDescriptor): Iterable<CopyableDescriptor> =
	        (current as DescriptorWithOverridden).overriddenDescriptors.map { overridden ->
	            (overridden as DescriptorWithOverridden).original
	        }
}
