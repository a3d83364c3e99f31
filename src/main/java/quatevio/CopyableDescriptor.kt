/*
 * A descriptor that can produce a copy with a new owner, modality and visibility.
 */
package quatevio

interface CopyableDescriptor : DescriptorMember, DescriptorBase {
    public fun copy(
        newOwner: DescriptorOwner, newModality: DescriptorModality, newVisibility: Int
    ): CopyableDescriptor
}
