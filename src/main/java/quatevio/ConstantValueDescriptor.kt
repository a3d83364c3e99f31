/*
 * Pairs a modality, handed to ModalityDescriptor, with a fixed value and tags it FeatureMarker.
 */
package quatevio

internal class ConstantValueDescriptor(
    modality: DescriptorModality?,
    val value: Any
) : ModalityDescriptor(modality),
    FeatureMarker
